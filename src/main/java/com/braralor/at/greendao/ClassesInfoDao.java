/*
 * Maps ClassesInfo entities to the CLASSES_INFO SQLite table for greenDAO. It creates and drops
 * the table, binds entity fields to statement parameters on writes, and builds or refills entities
 * from cursor columns on reads. Column order is fixed by the Properties ordinals, so the bind
 * positions (ordinal plus one), the cursor offsets and the CREATE TABLE column list must change
 * together. The Long id is the key, and after an insert the database row id is written back into
 * the entity.
 */
package com.braralor.at.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.braralor.at.model.ClassesInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ClassesInfoDao extends AbstractDao<ClassesInfo, Long> {
    /**
     * Must equal the quoted table name that createTable and dropTable spell out separately.
     */
    public static final String TABLENAME = "CLASSES_INFO";
    /**
     * Properties of entity ClassesInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ClassId = new Property(2, String.class, "classId", false, "CLASS_ID");
        public final static Property GradeName = new Property(3, String.class, "gradeName", false, "GRADE_NAME");
        public final static Property ClassName = new Property(4, String.class, "className", false, "CLASS_NAME");
        /**
         * Grade is a primitive int, so its column is NOT NULL and it is always bound, unlike the
         * nullable String columns.
         */
        public final static Property Grade = new Property(5, int.class, "grade", false, "GRADE");
    };


    public ClassesInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ClassesInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite does not reuse row ids of deleted rows. With ids 1 to
        // 5 and row 5 deleted, the next insert gets 6.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASSES_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CLASS_ID\" TEXT," + // 2: classId
                "\"GRADE_NAME\" TEXT," + // 3: gradeName
                "\"CLASS_NAME\" TEXT," + // 4: className
                "\"GRADE\" INTEGER NOT NULL );"); // 5: grade
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASSES_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassesInfo entity) {
        // The compiled statement is reused across entities, so old values must be cleared. A null
        // field skips its bind and must end up NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(3, classId);
        }
 
        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(4, gradeName);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(5, className);
        }
        stmt.bindLong(6, entity.getGrade());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassesInfo entity) {
        // Same bindings as the DatabaseStatement overload but for Android's SQLiteStatement. A
        // column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(3, classId);
        }
 
        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(4, gradeName);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(5, className);
        }
        stmt.bindLong(6, entity.getGrade());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClassesInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the ordinals and must match the order of the ClassesInfo constructor
        // parameters, because four adjacent Strings would still compile if swapped. Grade skips
        // the isNull check because its column is NOT NULL.
        ClassesInfo entity = new ClassesInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gradeName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // className
            cursor.getInt(offset + 5) // grade
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassesInfo entity, int offset) {
        // Refills an existing object in place through setters, using the same offsets as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGradeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGrade(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ClassesInfo entity, long rowId) {
        // Copies the row id SQLite generated into the entity, so a later update or delete of this
        // object targets the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClassesInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ClassesInfo entity) {
        // Unlike getKey, this reads entity directly, so the argument must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
