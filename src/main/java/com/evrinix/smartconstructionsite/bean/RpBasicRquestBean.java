package com.evrinix.smartconstructionsite.bean;

/**
 * Answer of the real-person verification token request: the token RPSDK is started with and the
 * ticketId the verification status is asked with afterwards.
 */
public class RpBasicRquestBean extends BaseBean {

    private static final long serialVersionUID = 7728406143895180911L;

    private String token;
    /**
     * The status request takes this ticketId, not the token, so it must be kept until the status
     * is asked.
     */
    private String ticketId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public String toString() {
        return "RpBasicRquestBean{" +
                "token='" + token + '\'' +
                ", ticketId='" + ticketId + '\'' +
                '}';
    }
}
