/*
 * Holds one question's key setup in flat form: the key lists as JSON strings rather than object
 * lists, plus project, teacher, question and subject identifiers and six behaviour flags. The
 * class does no parcelling or parsing and only stores values. Each flag has two accessor pairs,
 * isX/setX and getIsX/setIsX, and both pairs read and write the same field, so changes made
 * through one style show up in the other.
 */
package com.braralor.at.model;

public class CustomKeyNumberInfo {
    /**
     * A boxed Long so it can stay null; only the full constructor and setId assign it.
     */
    private Long id;
    private String projectId;
    private String teacherId;
    private String questionNo;
    /**
     * Whole-score key data as a JSON string; building and parsing that JSON happens outside this
     * class.
     */
    private String keyNumberJson;
    /**
     * Step-score key data in the same form; only the full constructor and its setter fill it.
     */
    private String keyStepNumberJson;
    private boolean isKeyReverse;
    private boolean isStepKeyReverse;

    private boolean isStickTop;
    private boolean isDeduction;
    /**
     * Marks whether step scoring applies; it defaults to false like every other primitive flag
     * here.
     */
    private boolean isStep;
    private boolean isStepStickTop;
    private String subjectCode;

    public String getKeyStepNumberJson() {
        return keyStepNumberJson;
    }

    public void setKeyStepNumberJson(String keyStepNumberJson) {
        this.keyStepNumberJson = keyStepNumberJson;
    }

    /**
     * Same effect as setDeduction below; both assign isDeduction.
     */
    public void setIsDeduction(boolean isDeduction) {
        this.isDeduction = isDeduction;
    }

    public boolean isKeyReverse() {
        return isKeyReverse;
    }

    public void setKeyReverse(boolean keyReverse) {
        isKeyReverse = keyReverse;
    }

    public boolean isStepKeyReverse() {
        return isStepKeyReverse;
    }

    public void setStepKeyReverse(boolean stepKeyReverse) {
        isStepKeyReverse = stepKeyReverse;
    }

    public boolean isStickTop() {
        return isStickTop;
    }

    public void setStickTop(boolean stickTop) {
        isStickTop = stickTop;
    }

    public boolean isDeduction() {
        return isDeduction;
    }

    public void setDeduction(boolean deduction) {
        isDeduction = deduction;
    }

    public boolean isStep() {
        return isStep;
    }

    public void setStep(boolean step) {
        isStep = step;
    }

    public boolean isStepStickTop() {
        return isStepStickTop;
    }

    public void setStepStickTop(boolean stepStickTop) {
        isStepStickTop = stepStickTop;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    /**
     * Sets the three identifiers and the whole-score JSON only, so id, the step JSON and
     * subjectCode stay null and every flag stays false.
     */
    public CustomKeyNumberInfo(String projectId, String teacherId, String questionNo, String keyNumberJson) {
        this.projectId = projectId;
        this.teacherId = teacherId;
        this.questionNo = questionNo;
        this.keyNumberJson = keyNumberJson;
    }

    /**
     * Assigns every field straight from its argument, with no checks; a null id is kept as null.
     */
    public CustomKeyNumberInfo(Long id, String projectId, String teacherId, String questionNo, String keyNumberJson, String keyStepNumberJson, boolean isKeyReverse, boolean isStepKeyReverse, boolean isStickTop, boolean isDeduction, boolean isStep, boolean isStepStickTop, String subjectCode) {
        this.id = id;
        this.projectId = projectId;
        this.teacherId = teacherId;
        this.questionNo = questionNo;
        this.keyNumberJson = keyNumberJson;
        this.keyStepNumberJson = keyStepNumberJson;
        this.isKeyReverse = isKeyReverse;
        this.isStepKeyReverse = isStepKeyReverse;
        this.isStickTop = isStickTop;
        this.isDeduction = isDeduction;
        this.isStep = isStep;
        this.isStepStickTop = isStepStickTop;
        this.subjectCode = subjectCode;
    }

    /**
     * Identifier-only form with no key JSON, so both JSON getters return null until they are set.
     */
    public CustomKeyNumberInfo(String projectId, String teacherId, String questionNo) {
        this.projectId = projectId;
        this.teacherId = teacherId;
        this.questionNo = questionNo;
    }

    /**
     * Leaves all references null and all flags false.
     */
    public CustomKeyNumberInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTeacherId() {
        return this.teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getQuestionNo() {
        return this.questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getKeyNumberJson() {
        return this.keyNumberJson;
    }

    public void setKeyNumberJson(String keyNumberJson) {
        this.keyNumberJson = keyNumberJson;
    }

    /**
     * Returns the same field as isKeyReverse().
     */
    public boolean getIsKeyReverse() {
        return this.isKeyReverse;
    }

    public void setIsKeyReverse(boolean isKeyReverse) {
        this.isKeyReverse = isKeyReverse;
    }

    public boolean getIsStepKeyReverse() {
        return this.isStepKeyReverse;
    }

    public void setIsStepKeyReverse(boolean isStepKeyReverse) {
        this.isStepKeyReverse = isStepKeyReverse;
    }

    public boolean getIsStickTop() {
        return this.isStickTop;
    }

    public void setIsStickTop(boolean isStickTop) {
        this.isStickTop = isStickTop;
    }

    /**
     * Returns the same field as isDeduction(), which setIsDeduction and setDeduction both write.
     */
    public boolean getIsDeduction() {
        return this.isDeduction;
    }

    /**
     * Returns the same field as isStep().
     */
    public boolean getIsStep() {
        return this.isStep;
    }

    public void setIsStep(boolean isStep) {
        this.isStep = isStep;
    }

    public boolean getIsStepStickTop() {
        return this.isStepStickTop;
    }

    public void setIsStepStickTop(boolean isStepStickTop) {
        this.isStepStickTop = isStepStickTop;
    }
}
