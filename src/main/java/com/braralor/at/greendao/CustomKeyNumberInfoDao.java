/*
 * Persists CustomKeyNumberInfo entities in the CUSTOM_KEY_NUMBER_INFO table through greenDAO. The
 * table schema, the write bindings and the cursor reads all follow the thirteen Properties
 * ordinals. Column names are the camel-case property names themselves, so queries refer to them
 * verbatim. Six boolean flags are stored as NOT NULL integers holding 1 or 0, while the text
 * columns may be NULL. Inserts write the SQLite row id back into the entity as its Long key.
 */
package com.braralor.at.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.braralor.at.model.CustomKeyNumberInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CustomKeyNumberInfoDao extends AbstractDao<CustomKeyNumberInfo, Long> {
    /**
     * Must equal the quoted table name that createTable and dropTable spell out separately.
     */
    public static final String TABLENAME = "CUSTOM_KEY_NUMBER_INFO";
    /**
     * Properties of entity CustomKeyNumberInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names here repeat the property names in camel case, so raw SQL must write
         * projectId rather than an upper-case form.
         */
        public final static Property ProjectId = new Property(1, String.class, "projectId", false, "projectId");
        public final static Property TeacherId = new Property(2, String.class, "teacherId", false, "teacherId");
        public final static Property QuestionNo = new Property(3, String.class, "questionNo", false, "questionNo");
        public final static Property KeyNumberJson = new Property(4, String.class, "keyNumberJson", false, "keyNumberJson");
        public final static Property KeyStepNumberJson = new Property(5, String.class, "keyStepNumberJson", false, "keyStepNumberJson");
        /**
         * This is a primitive boolean, so its column is NOT NULL and every write binds it. The
         * same holds for the five flags after it.
         */
        public final static Property IsKeyReverse = new Property(6, boolean.class, "isKeyReverse", false, "isKeyReverse");
        public final static Property IsStepKeyReverse = new Property(7, boolean.class, "isStepKeyReverse", false, "isStepKeyReverse");
        public final static Property IsStickTop = new Property(8, boolean.class, "isStickTop", false, "isStickTop");
        public final static Property IsDeduction = new Property(9, boolean.class, "isDeduction", false, "isDeduction");
        public final static Property IsStep = new Property(10, boolean.class, "isStep", false, "isStep");
        public final static Property IsStepStickTop = new Property(11, boolean.class, "isStepStickTop", false, "isStepStickTop");
        /**
         * Ordinal 12 comes after the six flags, so subjectCode binds at position 13 and is read
         * from offset + 12.
         */
        public final static Property SubjectCode = new Property(12, String.class, "subjectCode", false, "subjectCode");
    };


    public CustomKeyNumberInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CustomKeyNumberInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table leaves
        // the table and its rows in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid. An
        // insert with a NULL id takes the largest current rowid plus one. For example, with rows 1
        // to 5, deleting 5 and then inserting gives the new row id 5 again.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_KEY_NUMBER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"projectId\" TEXT," + // 1: projectId
                "\"teacherId\" TEXT," + // 2: teacherId
                "\"questionNo\" TEXT," + // 3: questionNo
                "\"keyNumberJson\" TEXT," + // 4: keyNumberJson
                "\"keyStepNumberJson\" TEXT," + // 5: keyStepNumberJson
                "\"isKeyReverse\" INTEGER NOT NULL ," + // 6: isKeyReverse
                "\"isStepKeyReverse\" INTEGER NOT NULL ," + // 7: isStepKeyReverse
                "\"isStickTop\" INTEGER NOT NULL ," + // 8: isStickTop
                "\"isDeduction\" INTEGER NOT NULL ," + // 9: isDeduction
                "\"isStep\" INTEGER NOT NULL ," + // 10: isStep
                "\"isStepStickTop\" INTEGER NOT NULL ," + // 11: isStepStickTop
                "\"subjectCode\" TEXT);"); // 12: subjectCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping loses all stored rows. With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_KEY_NUMBER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomKeyNumberInfo entity) {
        // The statement is compiled once and reused, so old values must be cleared. Each null
        // String below skips its bind and must end up NULL rather than keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which makes SQLite assign the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        }
 
        String teacherId = entity.getTeacherId();
        if (teacherId != null) {
            stmt.bindString(3, teacherId);
        }
 
        String questionNo = entity.getQuestionNo();
        if (questionNo != null) {
            stmt.bindString(4, questionNo);
        }
 
        String keyNumberJson = entity.getKeyNumberJson();
        if (keyNumberJson != null) {
            stmt.bindString(5, keyNumberJson);
        }
 
        String keyStepNumberJson = entity.getKeyStepNumberJson();
        if (keyStepNumberJson != null) {
            stmt.bindString(6, keyStepNumberJson);
        }
        // Flags become 1L or 0L at positions 7 to 12. For example, isKeyReverse true and isStep
        // false bind 1 at position 7 and 0 at position 11.
        stmt.bindLong(7, entity.getIsKeyReverse() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsStepKeyReverse() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsStickTop() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsDeduction() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsStep() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsStepStickTop() ? 1L: 0L);
 
        String subjectCode = entity.getSubjectCode();
        if (subjectCode != null) {
            stmt.bindString(13, subjectCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomKeyNumberInfo entity) {
        // Same bindings as the DatabaseStatement overload but for Android's SQLiteStatement. Any
        // column that is added, removed or reordered must be changed in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        }
 
        String teacherId = entity.getTeacherId();
        if (teacherId != null) {
            stmt.bindString(3, teacherId);
        }
 
        String questionNo = entity.getQuestionNo();
        if (questionNo != null) {
            stmt.bindString(4, questionNo);
        }
 
        String keyNumberJson = entity.getKeyNumberJson();
        if (keyNumberJson != null) {
            stmt.bindString(5, keyNumberJson);
        }
 
        String keyStepNumberJson = entity.getKeyStepNumberJson();
        if (keyStepNumberJson != null) {
            stmt.bindString(6, keyStepNumberJson);
        }
        stmt.bindLong(7, entity.getIsKeyReverse() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsStepKeyReverse() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsStickTop() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsDeduction() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsStep() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsStepStickTop() ? 1L: 0L);
 
        String subjectCode = entity.getSubjectCode();
        if (subjectCode != null) {
            stmt.bindString(13, subjectCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row. Each read adds the
        // column's ordinal to it, and the key is ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomKeyNumberInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the ordinals and must match the order of the CustomKeyNumberInfo
        // constructor parameters, because runs of same-typed Strings and booleans would still
        // compile if swapped. Flags are read as getShort(...) != 0, so a stored 1 gives true and 0
        // gives false.
        CustomKeyNumberInfo entity = new CustomKeyNumberInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teacherId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // keyNumberJson
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // keyStepNumberJson
            cursor.getShort(offset + 6) != 0, // isKeyReverse
            cursor.getShort(offset + 7) != 0, // isStepKeyReverse
            cursor.getShort(offset + 8) != 0, // isStickTop
            cursor.getShort(offset + 9) != 0, // isDeduction
            cursor.getShort(offset + 10) != 0, // isStep
            cursor.getShort(offset + 11) != 0, // isStepStickTop
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // subjectCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomKeyNumberInfo entity, int offset) {
        // Fills an existing object in place through its setters, using the same offsets as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeacherId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestionNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKeyNumberJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKeyStepNumberJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Flag columns are NOT NULL in the schema, so they skip the isNull check the text columns
        // use.
        entity.setIsKeyReverse(cursor.getShort(offset + 6) != 0);
        entity.setIsStepKeyReverse(cursor.getShort(offset + 7) != 0);
        entity.setIsStickTop(cursor.getShort(offset + 8) != 0);
        entity.setIsDeduction(cursor.getShort(offset + 9) != 0);
        entity.setIsStep(cursor.getShort(offset + 10) != 0);
        entity.setIsStepStickTop(cursor.getShort(offset + 11) != 0);
        entity.setSubjectCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CustomKeyNumberInfo entity, long rowId) {
        // Writes SQLite's row id back into the entity, so a later update or delete of the same
        // object targets the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomKeyNumberInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CustomKeyNumberInfo entity) {
        // Unlike getKey, this reads entity directly, so the argument must not be null. A false
        // result means no id is set on it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
