/*
 * Holds a score distribution: a top object with a code, a message and a DataBean that lists
 * DistributionListBean entries along with a finished total. DataBean, each entry and its nested
 * IdBean are Parcelable, so a whole distribution can be written to a Parcel and rebuilt; writeList
 * writes each entry, and each entry writes its IdBean. Entries compare equal by their score text,
 * and hashCode uses that same field so hash-based collections stay consistent.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class QuestionScore {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Parcelable {

        /**
         * Null on a new DataBean(); the Parcel constructor and readFromParcel both replace it with
         * a fresh ArrayList, so after a read it is never null, though it may be empty.
         */
        private List<DistributionListBean> distributionList;
        private int finishTotal;

        public List<DistributionListBean> getDistributionList() {
            return distributionList;
        }

        public void setDistributionList(List<DistributionListBean> distributionList) {
            this.distributionList = distributionList;
        }

        public int getFinishTotal() {
            return finishTotal;
        }

        public void setFinishTotal(int finishTotal) {
            this.finishTotal = finishTotal;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList stores each entry as a typed value, so readers need DistributionListBean's
            // class loader to resolve it; the int follows the list, and both readers consume them
            // in that order.
            dest.writeList(this.distributionList);
            dest.writeInt(this.finishTotal);
        }

        /**
         * Refills this existing object in the same order as the Parcel constructor; the old list
         * is discarded, not appended to.
         */
        public void readFromParcel(Parcel source) {
            this.distributionList = new ArrayList<DistributionListBean>();
            source.readList(this.distributionList, DistributionListBean.class.getClassLoader());
            this.finishTotal = source.readInt();
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.distributionList = new ArrayList<DistributionListBean>();
            in.readList(this.distributionList, DistributionListBean.class.getClassLoader());
            this.finishTotal = in.readInt();
        }

        /**
         * The platform's entry point for rebuilding a DataBean; it uses the protected constructor,
         * not readFromParcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class DistributionListBean implements Parcelable {

            /**
             * allSum, score and rate stay as strings, so no numeric parsing or rounding happens
             * here; total is the only numeric field.
             */
            private String allSum;
            private String score;
            private int total;
            private String rate;
            private IdBean _id;

            @Override
            public boolean equals(@Nullable Object object) {
                // Anything that is not a DistributionListBean, including null, is unequal.
                if (!(object instanceof DistributionListBean)) {
                    return false;
                }
                DistributionListBean mBean = (DistributionListBean) object;
                // Two entries are equal when the other's score is non-null and has the same text;
                // for example, two entries with score "5" match even if their total, rate and _id
                // differ. An entry with a null score falls through to identity comparison.
                if (mBean.getScore() != null && mBean.getScore().equals(score)) {
                    return true;
                }
                return super.equals(object);
            }

            @Override
            public int hashCode() {
                // Hashes only score, the field equals compares, so entries that are equal by score
                // share a hash; a null score hashes to 0.
                return score == null ? 0 : score.hashCode();
            }

            public String getAllSum() {
                return allSum;
            }

            public void setAllSum(String allSum) {
                this.allSum = allSum;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public IdBean get_id() {
                return _id;
            }

            public void set_id(IdBean _id) {
                this._id = _id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.allSum);
                dest.writeString(this.score);
                dest.writeInt(this.total);
                dest.writeString(this.rate);
                // writeParcelable records the class name before the object, and a null _id reads
                // back as null.
                dest.writeParcelable(this._id, flags);
            }

            /**
             * Must stay in step with writeToParcel and the Parcel constructor: allSum, score,
             * total, rate, then _id.
             */
            public void readFromParcel(Parcel source) {
                this.allSum = source.readString();
                this.score = source.readString();
                this.total = source.readInt();
                this.rate = source.readString();
                this._id = source.readParcelable(IdBean.class.getClassLoader());
            }

            public DistributionListBean() {
            }

            protected DistributionListBean(Parcel in) {
                this.allSum = in.readString();
                this.score = in.readString();
                this.total = in.readInt();
                this.rate = in.readString();
                this._id = in.readParcelable(IdBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<DistributionListBean> CREATOR = new Parcelable.Creator<DistributionListBean>() {
                @Override
                public DistributionListBean createFromParcel(Parcel source) {
                    return new DistributionListBean(source);
                }

                @Override
                public DistributionListBean[] newArray(int size) {
                    return new DistributionListBean[size];
                }
            };

            /**
             * Wraps one more score string, separate from the entry's own score; the entry's equals
             * and hashCode ignore it.
             */
            public static class IdBean implements Parcelable {
                private String score;

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.score);
                }

                /**
                 * Overwrites score in place with the single string that writeToParcel wrote.
                 */
                public void readFromParcel(Parcel source) {
                    this.score = source.readString();
                }

                public IdBean() {
                }

                protected IdBean(Parcel in) {
                    this.score = in.readString();
                }

                public static final Parcelable.Creator<IdBean> CREATOR = new Parcelable.Creator<IdBean>() {
                    @Override
                    public IdBean createFromParcel(Parcel source) {
                        return new IdBean(source);
                    }

                    @Override
                    public IdBean[] newArray(int size) {
                        return new IdBean[size];
                    }
                };
            }
        }
    }
}
