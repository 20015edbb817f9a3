/*
 * Collects header lines into one shared OkHttp Headers.Builder. Every add call returns that same
 * builder, so lines build up across calls until build() turns them into Headers.
 */
package com.dalvato.library.http.cache;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.internal.Internal;

public class CacheHeaders {

    private final List<String> namesAndValues = new ArrayList<>(20);


    Headers.Builder mBuilder = new Headers.Builder();


    public CacheHeaders() {
    }

    /**
     * Splits at the first colon after index 0, and the value is trimmed. For example, "Host: a"
     * splits at index 4 into "Host" and "a". A line ":abc" has no later colon, so it becomes an
     * empty name with value "abc".
     */
    Headers.Builder addLenient(String line) {
        // Parse <name>:<value> tokens.
        int index = line.indexOf(":", 1);
        if (index != -1) {
            return addLenient(line.substring(0, index), line.substring(index + 1));
        } else if (line.startsWith(":")) {
            return addLenient("", line.substring(1)); // Empty header name.
        } else {
            return addLenient("", line); // No header name.
        }
    }

    Headers.Builder addLenient(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
        Internal.instance.addLenient(mBuilder, name, value.trim());
        return mBuilder;
    }


    public Headers build() {
        return mBuilder.build();
    }

    public Headers.Builder getBuilder() {
        return mBuilder;
    }
}
