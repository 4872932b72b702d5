/*
 * Serves two roles. As a response it carries code, message and a DataBean with a download address
 * and counts of excellent answers grouped by subject and question number. As a picker entry it
 * carries only name, startIndex and length. Each level of subject, question and page range
 * overrides toString to return its own label. The three-argument constructor leaves code at 0 and
 * data at null, and a response instance leaves name null and both ints at 0.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 优秀作答：按科目、题号统计的数量，以及打印后的下载地址。
 * 选择器第三级的页码段也用这个类（name、startIndex、length）。
 */
public class ExcellentPaperBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * These three have getters but no setters, so they stay as the three-argument constructor set
     * them.
     */
    private String name;
    private int startIndex;
    private int length;

    public ExcellentPaperBean() {
    }

    public ExcellentPaperBean(String name, int startIndex, int length) {
        this.name = name;
        this.startIndex = startIndex;
        this.length = length;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        // Returns the name given to the constructor, so an instance built with the empty
        // constructor returns null here.
        return name;
    }

    public static class DataBean {

        private String downloadUrl;
        private List<ExcellentListBean> excellentList;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public List<ExcellentListBean> getExcellentList() {
            return excellentList;
        }

        public void setExcellentList(List<ExcellentListBean> excellentList) {
            this.excellentList = excellentList;
        }

        public static class ExcellentListBean {

            private String subjectCode;
            private String subjectName;
            private List<ListBean> list;

            public String getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(String subjectCode) {
                this.subjectCode = subjectCode;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            @Override
            public String toString() {
                // Returns subjectName so a list of subjects can show this text directly; it is
                // null if the name was never set.
                return subjectName;
            }

            public static class ListBean {

                private String questionNo;
                /**
                 * The count for this question, which reads 0 when unset.
                 */
                private int total;

                public String getQuestionNo() {
                    return questionNo;
                }

                public void setQuestionNo(String questionNo) {
                    this.questionNo = questionNo;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                @Override
                public String toString() {
                    // Returns questionNo, giving the label at the question level.
                    return questionNo;
                }
            }
        }
    }
}
