/*
 * Holds a post's id and name and exposes them as the base bean's id and name. Constants.getIds and
 * getNames therefore join postId and postName values.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * 岗位 (post) of a user; getId and getName map to postId and postName.
 */
public class PostBean extends BaseBean {

    private static final long serialVersionUID = -6790315320873245537L;

    private String postId;
    private String postName;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    /**
     * Any code that reads BaseBean ids gets postId; for example, posts with ids 3 and 7 join to
     * "3,7".
     */
    @Override
    public String getId() {
        return getPostId();
    }

    @Override
    public String getName() {
        return getPostName();
    }

    @Override
    public String toString() {
        return "PostBean{" +
                "postId='" + postId + '\'' +
                ", postName='" + postName + '\'' +
                '}';
    }
}
