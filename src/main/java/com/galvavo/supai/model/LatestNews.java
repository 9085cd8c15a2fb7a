/*
 * Adds four text values to BaseModel: area, body, url and budget. The fields are public, so they
 * can change without going through the setters.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

public class LatestNews extends BaseModel {
    public String
            area, body, url, budget;

    /**
     * Every constructor sets area. This one leaves body, url and budget null, and the two-argument
     * form leaves body and budget null.
     */
    public LatestNews(String area) {
        this.area = area;
    }

    public LatestNews(String area, String url) {
        this.area = area;
        this.url = url;
    }

    /**
     * All four arguments are Strings, so passing them out of the area, body, url, budget order
     * compiles but fills the wrong fields.
     */
    public LatestNews(String area, String body, String url, String budget) {
        this.area = area;
        this.body = body;
        this.url = url;
        this.budget = budget;
    }

    public String getArea() {
        return area;
    }

    public String getBody() {
        return body;
    }

    public String getBudget() {
        return budget;
    }

    public String getUrl() {
        return url;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null fields print as 'null' inside the quotes. For example, new LatestNews("x") gives
     * LatestNews{area='x', body='null', url='null', budget='null'}.
     */
    @Override
    public String toString() {
        return "LatestNews{" +
                "area='" + area + '\'' +
                ", body='" + body + '\'' +
                ", url='" + url + '\'' +
                ", budget='" + budget + '\'' +
                '}';
    }
}
