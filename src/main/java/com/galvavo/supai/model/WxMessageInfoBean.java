package com.galvavo.supai.model;

/**
 * The answer of a WeChat one-time subscribe message request: the user's openId, the scene and the
 * template id, sent on to the server.
 */
public class WxMessageInfoBean {
    private String openId;
    private String scene;
    private String templateId;

    public WxMessageInfoBean() {
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
