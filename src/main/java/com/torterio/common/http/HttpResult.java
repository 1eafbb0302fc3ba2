/*
 * Parses a server response of the form status, message and data into a Result and keeps the parsed
 * JSON object for later lookups. An empty body or a parse failure, including a missing or
 * non-numeric status, gives a failed Result with a fixed message and empty data instead of an
 * exception.
 */
package com.torterio.common.http;

import android.text.TextUtils;

import org.json.JSONObject;

public class HttpResult {

    public static final int RESULT_OK = 1;
    public static final int RESULT_FAIL = 0;

    protected class Result {
        private int status;
        private String message;
        private String data;

        public Result() {
        }

        public Result(int status, String message, String data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        /**
         * Only RESULT_OK counts as success; any other status, for example 2 or -1, does not.
         */
        public boolean isSuccess() {
            return status == RESULT_OK;
        }
    }

    private Result result;
    private JSONObject dataObj;

    public HttpResult(String result) {
        if (TextUtils.isEmpty(result)) {
            this.result = new Result(RESULT_FAIL, "服务器没有响应", "");
        } else {
            try {
                dataObj = new JSONObject(result);
                // dataObj is set before status is read, so when status is missing the result is
                // failed but getInt and getJSONObject can still read the parsed object; optString
                // gives an empty string for a missing message or data.
                this.result = new Result(dataObj.getInt("status"), dataObj.optString("message"), dataObj.optString("data"));

            } catch (Exception e) {
               this.result = new Result(RESULT_FAIL, "数据解析错误", "");
            }
        }
    }

    public boolean isSuccess() {
        return result.isSuccess();
    }

    public int getStatus() {
        return result.getStatus();
    }

    public String getMessage() {
        return result.getMessage();
    }

    public String getData() {
        return result.getData();
    }

    /**
     * Reads a top-level field, not one inside data, and returns 0 when nothing was parsed, the
     * name is absent or the value is not a number, so {"count":"x"} and {} both give 0.
     */
    public int getInt(String name) {
        if (dataObj == null) {
            return 0;
        }
        if (dataObj.has(name)) {
            return dataObj.optInt(name, 0);
        }
        return 0;
    }


    public JSONObject getJSONObject(String name) {
        if (dataObj == null) {
            return null;
        }
        if (dataObj.has(name)) {
            try {
                return dataObj.getJSONObject(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
