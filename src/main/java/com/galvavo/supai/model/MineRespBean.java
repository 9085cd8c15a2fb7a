/*
 * Gathers the data for a personal profile page in one object. A HeadBean holds the account name,
 * avatar, real-name flag and tags, and a FinanceBean holds amount strings and its own buttons.
 * Alongside these are a list of MenuBean entries for extra buttons, a list of DynamicListBean
 * cards, role fields, several yes/no flags and four counters. Every class here only stores and
 * returns values: nested objects and lists stay null until set, counters default to 0 and flags to
 * false. The nested classes are static, so each can be built and filled on its own before being
 * set on the outer object.
 */
package com.galvavo.supai.model;

import java.util.List;

public class MineRespBean {

    private HeadBean Head;
    private FinanceBean Finance;
    /**
     * Reuses MenuBean from the same package, while FinanceBean uses its own ButtonListBean with
     * the same three fields; the two button types are not interchangeable.
     */
    private List<MenuBean> MoreBtnList;
    private List<DynamicListBean> DynamicList;
    private int RoleCode;// 角色代码
    private String RoleName;// 角色名称
    /**
     * The boolean flags use two accessor styles. Some keep the doubled prefix (isIsBpoEngineer),
     * others drop it (isMember, isOpenExpertConsult), so for the latter the bean property name
     * differs from the field name.
     */
    private boolean IsBpoEngineer;// bool 是否外包工程师
    private boolean IsCreditEnterprise;// 是否是信用企业
    private boolean IsServiceSite;// bool 是否服务站
    private boolean IsMember;// 是否验证后是永久会员
    private boolean IsOpenExpertConsult;// 是否已经开通 专家服务费设置

    private String MemberDesc;//会员信息
    /**
     * 我关注的数量
     */
    private int AttentionCount;
    /**
     * 我的收藏数量
     */
    private int CollectCount;
    /**
     * 粉丝数量
     */
    private int FansCount;
    /**
     * 帖子数量
     */
    private int ForumPostCount;

    /**
     * The four counters are independent ints; none is derived from another or from the lists, and
     * each reads 0 until its setter is called.
     */
    public int getAttentionCount() {
        return AttentionCount;
    }

    public int getCollectCount() {
        return CollectCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public int getForumPostCount() {
        return ForumPostCount;
    }

    public void setAttentionCount(int attentionCount) {
        AttentionCount = attentionCount;
    }

    public void setCollectCount(int collectCount) {
        CollectCount = collectCount;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public void setForumPostCount(int forumPostCount) {
        ForumPostCount = forumPostCount;
    }

    /**
     * Named without the Is prefix, so the bean property is openExpertConsult even though the field
     * is IsOpenExpertConsult.
     */
    public boolean isOpenExpertConsult() {
        return IsOpenExpertConsult;
    }

    public void setOpenExpertConsult(boolean openExpertConsult) {
        IsOpenExpertConsult = openExpertConsult;
    }

    public String getMemberDesc() {
        return MemberDesc;
    }

    public void setMemberDesc(String memberDesc) {
        MemberDesc = memberDesc;
    }

    /**
     * Same pattern: the bean property here is member, not IsMember.
     */
    public boolean isMember() {
        return IsMember;
    }

    public void setMember(boolean member) {
        IsMember = member;
    }

    public boolean isIsServiceSite() {
        return IsServiceSite;
    }

    public void setIsServiceSite(boolean isServiceSite) {
        IsServiceSite = isServiceSite;
    }

    public boolean isIsCreditEnterprise() {
        return IsCreditEnterprise;
    }

    public void setIsCreditEnterprise(boolean isCreditEnterprise) {
        IsCreditEnterprise = isCreditEnterprise;
    }

    public boolean isIsBpoEngineer() {
        return IsBpoEngineer;
    }

    public void setIsBpoEngineer(boolean isBpoEngineer) {
        IsBpoEngineer = isBpoEngineer;
    }

    public int getRoleCode() {
        return RoleCode;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleCode(int roleCode) {
        RoleCode = roleCode;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public HeadBean getHead() {
        return Head;
    }

    public FinanceBean getFinance() {
        return Finance;
    }

    public List<MenuBean> getMoreBtnList() {
        return MoreBtnList;
    }

    public List<DynamicListBean> getDynamicList() {
        return DynamicList;
    }

    public void setHead(HeadBean head) {
        Head = head;
    }

    public void setFinance(FinanceBean finance) {
        Finance = finance;
    }

    public void setMoreBtnList(List<MenuBean> moreBtnList) {
        MoreBtnList = moreBtnList;
    }

    public void setDynamicList(List<DynamicListBean> dynamicList) {
        DynamicList = dynamicList;
    }

    /**
     * Static nested holder for the header block; TagList is stored as given and reads null when no
     * tags were set.
     */
    public static class HeadBean {

        private String AccountName;
        private String HeadImgUrl;
        private boolean IsRealNameAuth;
        private List<String> TagList;


        public String getAccountName() {
            return AccountName;
        }

        public String getHeadImgUrl() {
            return HeadImgUrl;
        }


        public List<String> getTagList() {
            return TagList;
        }

        public boolean isIsRealNameAuth() {
            return IsRealNameAuth;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public void setHeadImgUrl(String HeadImgUrl) {
            this.HeadImgUrl = HeadImgUrl;
        }

        public void setIsRealNameAuth(boolean realNameAuth) {
            IsRealNameAuth = realNameAuth;
        }


        public void setTagList(List<String> TagList) {
            this.TagList = TagList;
        }
    }

    /**
     * Amounts are strings such as 0.00 in the sample, so they keep the source's formatting and
     * must be parsed before any arithmetic. CreditLineAmount has no inline label but is stored the
     * same way as the others.
     */
    public static class FinanceBean {
        /**
         * ButtonList : [{"ButtonType":2001,"ImgUrl":"","Name":"我的钱包"},{"ButtonType":2002,"ImgUrl":"","Name":"待入账"},{"ButtonType":2003,"ImgUrl":"","Name":"佣金"}]
         * BalanceAmount : 0.00
         * CommissionAmount : 0.00
         * CreditLineAmount : 0.00
         * WaitSettlementAmount : 0.00
         */

        private String BalanceAmount;// 账户余额
        private String CommissionAmount;// 本月余额
        private String WaitSettlementAmount;// 本月收益
        /**
         * Each ButtonListBean stores its code as a plain int with no range check; the sample holds
         * three entries.
         */
        private List<ButtonListBean> ButtonList;
        private String CreditLineAmount;

        public String getBalanceAmount() {
            return BalanceAmount;
        }

        public List<ButtonListBean> getButtonList() {
            return ButtonList;
        }

        public String getCommissionAmount() {
            return CommissionAmount;
        }

        public String getCreditLineAmount() {
            return CreditLineAmount;
        }

        public String getWaitSettlementAmount() {
            return WaitSettlementAmount;
        }


        public void setBalanceAmount(String BalanceAmount) {
            this.BalanceAmount = BalanceAmount;
        }

        public void setButtonList(List<ButtonListBean> ButtonList) {
            this.ButtonList = ButtonList;
        }

        public void setCommissionAmount(String CommissionAmount) {
            this.CommissionAmount = CommissionAmount;
        }

        public void setCreditLineAmount(String CreditLineAmount) {
            this.CreditLineAmount = CreditLineAmount;
        }

        public void setWaitSettlementAmount(String WaitSettlementAmount) {
            this.WaitSettlementAmount = WaitSettlementAmount;
        }

        /**
         * Mirrors MenuBean field for field but is a separate nested type, so a list of one cannot
         * be assigned to a list of the other.
         */
        public static class ButtonListBean {
            /**
             * ButtonType : 2001
             * ImgUrl :
             * Name : 我的钱包
             */

            private int ButtonType;
            private String ImgUrl;
            private String Name;

            public int getButtonType() {
                return ButtonType;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public String getName() {
                return Name;
            }

            public void setButtonType(int ButtonType) {
                this.ButtonType = ButtonType;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }
    }

    /**
     * One card entry with a title, subtitle, button caption, icon and int button code. SubTitle is
     * a string, so a count placed there arrives as text and must be parsed before any numeric
     * comparison.
     */
    public static class DynamicListBean {
        /**
         * BtnTitle : 去查看
         * ButtonType : 40013
         * SubTitle : 推广中心
         * Title : 推广中心
         */

        private String BtnTitle;
        private int ButtonType;
        private String ImgUrl;
        private String SubTitle; //有可能是数量
        private String Title;

        public String getBtnTitle() {
            return BtnTitle;
        }

        public int getButtonType() {
            return ButtonType;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public String getTitle() {
            return Title;
        }

        public void setBtnTitle(String BtnTitle) {
            this.BtnTitle = BtnTitle;
        }

        public void setButtonType(int ButtonType) {
            this.ButtonType = ButtonType;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
