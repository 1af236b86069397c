/*
 * Carries the intent options as one ordered list of groups, each a key and its choices; the
 * classes only hold data, so finding a group or a choice means walking menuMap and then valueList.
 * Every member is null until set.
 */
package com.zalviren.jjr.entity;

import java.util.List;

/**
 * 意向选项 (intentlist.php). Each menu entry is a group: its key names the group (name) and the
 * request parameter it fills (valuez); valueList holds the choices, whose ids are what gets sent.
 */
public class IntentBean {
    private List<MenuMapBean> menuMap;

    public List<MenuMapBean> getMenuMap() {
        return menuMap;
    }

    public void setMenuMap(List<MenuMapBean> menuMap) {
        this.menuMap = menuMap;
    }

    public static class MenuMapBean {
        private KeyBean key;
        private List<ValueListBean> valueList;

        public KeyBean getKey() {
            return key;
        }

        public void setKey(KeyBean key) {
            this.key = key;
        }

        public List<ValueListBean> getValueList() {
            return valueList;
        }

        public void setValueList(List<ValueListBean> valueList) {
            this.valueList = valueList;
        }

        public static class KeyBean {
            private String name;
            /**
             * Nothing here checks that valuez is unique across groups; two groups with the same
             * valuez fill the same request parameter.
             */
            private String valuez;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValuez() {
                return valuez;
            }

            public void setValuez(String valuez) {
                this.valuez = valuez;
            }
        }

        public static class ValueListBean {
            /**
             * id is the value to send and name is only shown; a choice with id "3" sends "3" under
             * its group's valuez.
             */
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
        }
    }
}
