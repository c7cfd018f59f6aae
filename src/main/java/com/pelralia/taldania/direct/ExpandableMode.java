/*
 * Plain data holder for a two-level list. Each group carries an id, a name, an icon name and an
 * optional list of child entries, and each child carries an id, a code, a name, an icon name and
 * an integer number. MyExpandableAdapter reads the groups and their children from it to fill the
 * expandable list.
 */
package com.pelralia.taldania.direct;

import java.util.List;

public class ExpandableMode {

    private String GroupId;
    private String GroupName;
    private String GroupIcon;
    /**
     * May be null; the adapter then treats the group as having no children.
     */
    private List<ChildDataBean> ChildData;

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupIcon() {
        return GroupIcon;
    }

    public void setGroupIcon(String GroupIcon) {
        this.GroupIcon = GroupIcon;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this group.
     */
    public List<ChildDataBean> getChildData() {
        return ChildData;
    }

    public void setChildData(List<ChildDataBean> ChildData) {
        this.ChildData = ChildData;
    }

    public static class ChildDataBean {

        private String id;
        private String code;
        private String ChildName;
        private String ChildIcon;
        /**
         * Stays 0 when never set.
         */
        private int Number;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getChildIcon() {
            return ChildIcon;
        }

        public void setChildIcon(String ChildIcon) {
            this.ChildIcon = ChildIcon;
        }

        public int getNumber() {
            return Number;
        }
        public void setNumber(int Number) {
            this.Number = Number;
        }
    }
}
