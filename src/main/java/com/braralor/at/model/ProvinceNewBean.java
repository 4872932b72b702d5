/*
 * Models a three-level tree. Top items hold ChildrenBean entries, which hold ChildrenBeans leaves,
 * and every level carries an id and a name. Each level's toString returns only its name, so a
 * widget that labels items with toString shows the name, and an unset name yields null.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * assets/province.json 的一项：学段 → 年级 → 学科，供三级选择器使用
 */
public class ProvinceNewBean {

    private String id;
    private String name;
    /**
     * Second level of the tree. It is null or empty when the item has no children, so check it
     * before indexing.
     */
    private List<ChildrenBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class ChildrenBean {

        private String id;
        private String name;
        /**
         * Third and last level.
         */
        private List<ChildrenBeans> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBeans> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeans> children) {
            this.children = children;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * Leaf level: it has only an id and a name and no children field.
         */
        public static class ChildrenBeans {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return name;
            }
        }
    }
}
