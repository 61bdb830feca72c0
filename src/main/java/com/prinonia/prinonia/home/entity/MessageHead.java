/*
 * Decodes a UTF-8 JSON response body into a status header: decode reads Success, then on 1 reads
 * Total, Data, CountTotal and an optional GoodsTypes, and otherwise reads Message. Constructors
 * and decode failures set errorCode, and showMessage maps codes 0, 2 and 3 to fixed Chinese
 * messages, so getMessage gives either server text or one of those. Data and goods hold the raw
 * JSON text of their values for callers to parse further.
 */
package com.prinonia.prinonia.home.entity;

import android.util.Log;

import com.prinonia.http.request.IDecodeable;

import org.json.JSONObject;

public class MessageHead implements IDecodeable<byte[]>
{
    private int CountTotal;

    private String goods;

    private int errorCode;

    public int getCountTotal()
    {
        return CountTotal;
    }

    public void setCountTotal(int countTotal)
    {
        CountTotal = countTotal;
    }

    public String getGoods()
    {
        return goods;
    }

    public void setGoods(String goods)
    {
        this.goods = goods;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public MessageHead()
    {
    }

    /**
     * Passes -1 as the result, so a header built this way never reads as Success 1 until decode
     * runs.
     */
    public MessageHead(int errorCode)
    {
        this(errorCode, -1);
    }

    /**
     * 构造函数
     */
    public MessageHead(int errorCode, int result)
    {
        super();
        this.errorCode = errorCode;
        this.Success = result;
        showMessage(errorCode);
    }

    /**
     * Codes other than 0, 2 and 3 leave Message unchanged; for example new MessageHead(1) keeps
     * Message null.
     */
    public void showMessage(int errorCode)
    {
        switch (errorCode)
        {
            case 0:
                this.setMessage("操作失败");
                break;
            case 2:
                this.setMessage("网络异常");
                break;

            case 3:
                this.setMessage("数据解析异常");
                break;
            default:
                break;
        }
    }

    private int Success;

    private String Message;

    private int Total;

    private String Data;

    public int getSuccess()
    {
        return Success;
    }

    public void setSuccess(int success)
    {
        this.Success = success;
    }

    public String getMessage()
    {
        return Message;
    }

    public void setMessage(String Message)
    {
        this.Message = Message;
    }

    public int getTotal()
    {
        return Total;
    }

    public void setTotal(int Total)
    {
        this.Total = Total;
    }

    @Override
    public void decode(byte[] bstr)
    {
        try
        {
            // The charset is named by string, so this can throw UnsupportedEncodingException; the
            // catch below turns that, a null array or malformed JSON into errorCode 3.
            String str = new String(bstr, "UTF-8");
            Log.i("http", str);
            JSONObject object = new JSONObject(str);
            // optInt returns 0 for a missing or non-numeric key, so a body without Success takes
            // the else branch.
            Success = object.optInt("Success");
            if (Success == 1)
            {
                Total = object.optInt("Total");
                Data = object.optString("Data");

                // Without a GoodsTypes key, goods keeps whatever it held before decode.
                if (object.has("GoodsTypes"))
                {
                    goods = object.optString("GoodsTypes");
                }
                CountTotal = object.optInt("CountTotal");

            }
            else
            {
                // optString yields "" when Message is absent, so after this branch Message is
                // never null.
                Message = object.optString("Message");
            }

        }
        catch (Exception e)
        {
            // Only errorCode and Message change on failure; Success keeps its prior value, for
            // example -1 from the one-argument constructor.
            errorCode = 3;
            showMessage(errorCode);
        }
    }

    public String getData()
    {
        return Data;
    }

    public void setData(String Data)
    {
        this.Data = Data;
    }

}
