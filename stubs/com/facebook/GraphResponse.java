// Stand-in for the Facebook SDK's GraphResponse: the Graph API's answer to one request.
package com.facebook;

public class GraphResponse {

    private final String rawResponse;

    GraphResponse(String rawResponse) { this.rawResponse = rawResponse; }

    public String getRawResponse() { return rawResponse; }
}
