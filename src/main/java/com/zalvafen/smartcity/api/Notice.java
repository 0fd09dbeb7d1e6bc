/*
 * Carries one notice's text and redirect string, filled by HomeTipsApi.getNotice and
 * getNoticeList, plus a reference to the HomeTipsApi that created it.
 */
package com.zalvafen.smartcity.api;

public class Notice {
    public Notice(HomeTipsApi tipsApi)
    {
        this.owner = tipsApi;
    }

    String content;

    public String getContent()
    {
        return content;
    }

    public void setContent(String value)
    {
        content = value;
    }

    String redirect;

    public String getRedirect()
    {
        return redirect;
    }

    public void setRedirect(String value)
    {
        redirect = value;
    }

    final HomeTipsApi owner;
}
