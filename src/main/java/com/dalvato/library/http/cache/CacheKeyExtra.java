/*
 * Holds a user id and a list of parameter names, set through its Builder. build() passes the
 * builder's own list object to the new instance, so later changes made through that builder also
 * show up in instances already built.
 */
package com.dalvato.library.http.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CacheKeyExtra {
    private String userId;
    private List<String> ignorParas;

    /**
     * Building from a fresh Builder gives a null user id and an empty list.
     */
    private CacheKeyExtra() {
        this(new CacheKeyExtra.Builder());
    }

    private CacheKeyExtra(Builder builder) {
        this.userId = builder.userId;
        this.ignorParas = builder.ignorParas;
    }

    public List<String> getIgnorePara() {
        return ignorParas;
    }

    public String getNeedUserId() {
        return userId;
    }

    public final static class Builder {

        private String userId;
        private List<String> ignorParas = new ArrayList<>();

        public Builder() {
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Appends to any names already added. A null or empty argument leaves the list unchanged.
         */
        public Builder ignorParas(String... names) {
            if (names != null && names.length > 0) {
                List<String> paras = Arrays.asList(names);
                ignorParas.addAll(paras);
            }
            return this;
        }

        /**
         * Clearing first makes this a replacement. Called with no names, it leaves the list empty.
         */
        public Builder ignorParasNew(String... names) {
            this.ignorParas.clear();
            ignorParas(names);
            return this;
        }

        public CacheKeyExtra build() {
            return new CacheKeyExtra(this);
        }
    }
}
