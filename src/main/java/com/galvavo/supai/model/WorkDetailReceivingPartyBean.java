package com.galvavo.supai.model;

/**
 * Receiving party of a work order (see EngineerBean).
 */
public class WorkDetailReceivingPartyBean {

    /**
     * An engineer of the receiving party: name, phone, and whether the call icon is hidden.
     */
    public static class EngineerBean {
        private String Name;
        private String Phone;
        private boolean hideCallIcon;

        public EngineerBean() {
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public boolean isHideCallIcon() {
            return hideCallIcon;
        }

        public void setHideCallIcon(boolean hideCallIcon) {
            this.hideCallIcon = hideCallIcon;
        }
    }
}
