package com.dorbelio.msgar.data;

import db.ColumnName;

public final class StatusGroup {

    /**
     * Stored column keys come from these annotations, so renaming a field keeps the mapping, but
     * changing a key string changes which column is read.
     */
    @ColumnName("a")
    private String Id = "";

    @ColumnName("b")
    private String Name = "";

    @ColumnName("c")
    private int Order;

    @ColumnName("d")
    private int Count;

    @ColumnName("e")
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
        z8.k_2.l(id, "<set-?>");
        this.Id = id;
    }

    public final void setName(String name) {
        z8.k_2.l(name, "<set-?>");
        this.Name = name;
    }

    public final void setNewCount(int newCount) {
        this.NewCount = newCount;
    }

    public final void setOrder(int order) {
        this.Order = order;
    }
}
