/*
 * Carries one question's scoring-key setup between Android components: the question number, score
 * strings, two lists of KeyboardBean entries (whole-score keys and step-score keys) and a set of
 * boolean behaviour flags. Callers build it with the no-argument constructor and fill it through
 * the setters, then pass it through a Parcel. writeToParcel and the Parcel constructor must visit
 * the fields in exactly the same order. CREATOR is the entry point Android uses to rebuild the
 * object from that Parcel.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CustomKeyBean implements Parcelable {
    private boolean allowOtherScore;//是否允许分数被改变 , 档案仓库数据
    private boolean isCheck;//这道题是否被选中(档案仓库数据)
    private String questionNo;//这道题的题号(档案仓库数据)
    private String scoresData;//这道题的的分数数据
    private String fullValue;////整个题目的分值
    /**
     * Whole-score key entries; may be null, which survives parcelling as null because
     * writeTypedList and createTypedArrayList both encode a missing list.
     */
    private ArrayList<KeyboardBean> mKeyNumberData;//整体分数
    /**
     * Step-score counterpart of mKeyNumberData, parcelled right after it, so the two lists must
     * keep that order on both sides.
     */
    private ArrayList<KeyboardBean> mKeyStepNumberData;//阶梯分数
    /**
     * Travels as a long in the parcel, placed between the key lists and the flag bytes.
     */
    private long numberId;//分数的唯一ID
    private boolean firstStep;//当前阶梯是否是第一个阶梯
    private boolean isStickTop;//最新的分数自动上顶
    private boolean isKeyReverse;//自动剔除分

    private boolean isStepStickTop;//最新的分数自动上顶
    private boolean isStepKeyReverse;//阶梯自动剔除分

    private boolean isDeduction;//是否为小题扣分

    private boolean isCurrentStep;//是否为当前阶梯

    /**
     * Has no inline note, unlike the other flags; it is parcelled last, as the final byte.
     */
    private boolean isFirst;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isCurrentStep() {
        return isCurrentStep;
    }

    public void setCurrentStep(boolean currentStep) {
        isCurrentStep = currentStep;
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

    public boolean isStepStickTop() {
        return isStepStickTop;
    }

    public void setStepStickTop(boolean stepStickTop) {
        isStepStickTop = stepStickTop;
    }

    public boolean isDeduction() {
        return isDeduction;
    }

    public void setDeduction(boolean deduction) {
        isDeduction = deduction;
    }

    /**
     * Static access to CREATOR, the same instance Android finds by its field name.
     */
    public static Creator<CustomKeyBean> getCREATOR() {
        return CREATOR;
    }

    public ArrayList<KeyboardBean> getmKeyStepNumberData() {
        return mKeyStepNumberData;
    }

    public void setmKeyStepNumberData(ArrayList<KeyboardBean> mKeyStepNumberData) {
        this.mKeyStepNumberData = mKeyStepNumberData;
    }

    public boolean isFirstStep() {
        return firstStep;
    }

    public void setFirstStep(boolean firstStep) {
        this.firstStep = firstStep;
    }

    public long getNumberId() {
        numberId = -1;
        return numberId;
    }

    public void setNumberId(long numberId) {
        this.numberId = numberId;
    }

    public String getFullValue() {
        return fullValue;
    }

    public void setFullValue(String fullValue) {
        this.fullValue = fullValue;
    }

    public boolean isAllowOtherScore() {
        return allowOtherScore;
    }

    public void setAllowOtherScore(boolean allowOtherScore) {
        this.allowOtherScore = allowOtherScore;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getScoresData() {
        return scoresData;
    }

    public void setScoresData(String scoresData) {
        this.scoresData = scoresData;
    }


    public ArrayList<KeyboardBean> getmKeyNumberData() {
        return mKeyNumberData;
    }

    public void setmKeyNumberData(ArrayList<KeyboardBean> mKeyNumberData) {
        this.mKeyNumberData = mKeyNumberData;
    }

    /**
     * Leaves every flag false, every string and list null and numberId zero until the setters are
     * called.
     */
    public CustomKeyBean() {
    }



    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.allowOtherScore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.questionNo);
        dest.writeString(this.scoresData);
        dest.writeString(this.fullValue);
        dest.writeTypedList(this.mKeyNumberData);
        dest.writeTypedList(this.mKeyStepNumberData);
        dest.writeLong(this.numberId);
        dest.writeByte(this.firstStep ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isKeyReverse ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStepKeyReverse ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStickTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStepStickTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDeduction ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCurrentStep ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads values back in the order writeToParcel wrote them, and any non-zero byte becomes true.
     * A new field must be added at the same position in both methods, or every later value is read
     * into the wrong field.
     */
    protected CustomKeyBean(Parcel in) {
        this.allowOtherScore = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
        this.questionNo = in.readString();
        this.scoresData = in.readString();
        this.fullValue = in.readString();
        // KeyboardBean.CREATOR builds each list element, so KeyboardBean's own write and read
        // order must match as well.
        this.mKeyNumberData = in.createTypedArrayList(KeyboardBean.CREATOR);
        this.mKeyStepNumberData = in.createTypedArrayList(KeyboardBean.CREATOR);
        this.numberId = in.readLong();
        this.firstStep = in.readByte() != 0;
        this.isKeyReverse = in.readByte() != 0;
        this.isStepKeyReverse = in.readByte() != 0;
        this.isStickTop = in.readByte() != 0;
        this.isStepStickTop = in.readByte() != 0;
        this.isDeduction = in.readByte() != 0;
        this.isCurrentStep = in.readByte() != 0;
        this.isFirst = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<CustomKeyBean> CREATOR = new Creator<CustomKeyBean>() {
        @Override
        public CustomKeyBean createFromParcel(Parcel source) {
            return new CustomKeyBean(source);
        }

        @Override
        public CustomKeyBean[] newArray(int size) {
            return new CustomKeyBean[size];
        }
    };
}
