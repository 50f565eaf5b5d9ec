/*
 * Holds one status group as read by Gson, with the single-letter JSON keys a to e mapped to id,
 * name, display order, total count and new count.
 */
package com.dorbelio.msgar.data;

import com.google.gson.annotations.SerializedName;

public final class StatusGroup {

    /**
     * Id and Name start as empty strings, so they stay non-null when the JSON leaves out their
     * keys; Gson runs the implicit no-arg constructor before filling fields.
     */
    @SerializedName("a")
    private String Id = "";

    @SerializedName("b")
    private String Name = "";

    @SerializedName("c")
    private int Order;

    @SerializedName("d")
    private int Count;

    @SerializedName("e")
    private int NewCount;

    public final int getCount() {
        return this.Count;
    }

    public final String getId() {
        return this.Id;
    }

    public final String getName() {
        return this.Name;
    }

    public final int getNewCount() {
        return this.NewCount;
    }

    public final int getOrder() {
        return this.Order;
    }

    public final void setCount(int count) {
        this.Count = count;
    }

    public final void setId(String id) {
        this.Id = id;
    }

    public final void setName(String name) {
        this.Name = name;
    }

    public final void setNewCount(int newCount) {
        this.NewCount = newCount;
    }

    public final void setOrder(int order) {
        this.Order = order;
    }
}
