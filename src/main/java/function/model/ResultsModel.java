/*
 * Response model that adds a result string to the inherited code and message. isSuccess counts
 * only code 0 as success, and a static helper turns text into comma-separated character codes.
 */
package function.model;

import function.response.SimpleResponse;

public class ResultsModel extends SimpleResponse {
    
    public String result;
    
    /**
     * Writes each UTF-16 char as its decimal code, with commas only between codes: "Hi" gives
     * "72,105", "" gives "", and a supplementary character yields two codes.
     */
    public static String toCharCodeList(String text) {
        StringBuffer buffer = new StringBuffer();
        char[] chars = text.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            if(i == chars.length-1) {
                buffer.append((int) chars[i]);
            } else {
                buffer.append((int) chars[i]); buffer.append(",");
            }
        }
        return buffer.toString();
    }
    
    public String getResult() {
        return result;
    }
    
    public boolean isSuccess() {
        return code == 0;
    }
    
    public void setResult(String result) {
        this.result = result;
    }
}
