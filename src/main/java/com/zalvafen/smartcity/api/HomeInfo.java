/*
 * Holds the result of HomeTipsApi.getHomeInfo: either up to four endpoint strings keyed by type
 * codes 1, 2, 4 and 8, or the server's returnData, with status telling which.
 */
package com.zalvafen.smartcity.api;

public class HomeInfo {

    /**
     * 0 when the api fields were filled, 1 when returnData holds the server reply instead.
     */
    int status;
    String apiOne;
    String apiTwo;
    String apiFour;
    String apiEight;
    String returnData;

    public HomeInfo(HomeTipsApi tipsApi)
    {
        this.owner = tipsApi;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setApiOne(String apiOne)
    {
        this.apiOne = apiOne;
    }

    public String getApiOne()
    {
        return apiOne;
    }

    public void setApiTwo(String apiTwo)
    {
        this.apiTwo = apiTwo;
    }

    public String getApiTwo()
    {
        return apiTwo;
    }

    public void setApiFour(String apiFour)
    {
        this.apiFour = apiFour;
    }

    public String getApiFour()
    {
        return apiFour;
    }

    public void setApiEight(String apiEight)
    {
        this.apiEight = apiEight;
    }

    public String getApiEight()
    {
        return apiEight;
    }

    public void setReturnData(String value)
    {
        returnData = value;
    }

    public String getReturnData()
    {
        return returnData;
    }

    /**
     * Reference to the HomeTipsApi that built this object, set once in the constructor.
     */
    final HomeTipsApi owner;
}
