/*
 * Models a response that locates one question on the answer sheet, together with the sheet images
 * and two client-side flags for which face is shown. The data holder pairs imageList with
 * positionList, and each position names a pageIndex so a region can be matched to its image. The
 * flags sit on the outer object, not the data holder, start true, and change only through their
 * setters.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 一道题在答题卡上的位置（positionList）和学生答题卡图片（imageList，正面在前）
 */
public class VolumeRellBean {

    private int code;
    private String message;
    /**
     * Null until set; both lists inside it are reached only through this holder.
     */
    private DataBean data;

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

    /**
     * 以下两个只在客户端用：当前显示正面；还没手动翻面（此时按数据决定显示哪一面）
     */
    private boolean isPositive = true;
    private boolean isFrisPaperPositive = true;

    /**
     * Both flags are plain booleans with no link to imageList; keeping them in step with the
     * images is up to callers.
     */
    public boolean isPositive() {
        return isPositive;
    }

    public void setPositive(boolean positive) {
        isPositive = positive;
    }

    public boolean isFrisPaperPositive() {
        return isFrisPaperPositive;
    }

    public void setFrisPaperPositive(boolean frisPaperPositive) {
        isFrisPaperPositive = frisPaperPositive;
    }

    public static class DataBean {

        /**
         * Image urls with the front face first, so index 0 is the front when present; null until
         * set.
         */
        private List<String> imageList;
        /**
         * 每组是题目的一块区域，可有多个备选位置
         */
        private List<List<PositionListBean>> positionList;

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public List<List<PositionListBean>> getPositionList() {
            return positionList;
        }

        public void setPositionList(List<List<PositionListBean>> positionList) {
            this.positionList = positionList;
        }

        public static class PositionListBean {

            /**
             * With coordinateX and coordinateY as one corner, a region at x 10 with width 100
             * spans 10 to 110, and one at y 20 with height 50 spans 20 to 70.
             */
            private int coordinateX;
            private int coordinateY;
            private int width;
            private int height;
            /**
             * Which page image this region lies on; no bounds check against imageList is made
             * here.
             */
            private int pageIndex;

            public int getCoordinateX() {
                return coordinateX;
            }

            public void setCoordinateX(int coordinateX) {
                this.coordinateX = coordinateX;
            }

            public int getCoordinateY() {
                return coordinateY;
            }

            public void setCoordinateY(int coordinateY) {
                this.coordinateY = coordinateY;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getPageIndex() {
                return pageIndex;
            }

            public void setPageIndex(int pageIndex) {
                this.pageIndex = pageIndex;
            }
        }
    }
}
