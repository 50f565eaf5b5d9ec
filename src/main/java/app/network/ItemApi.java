/*
 * Declares two lookups of a CategorizedMessage, one by string id under itemsinstant/p and one by
 * int id under itemsinstant/m, each filling the itemId path segment.
 */
package app.network;

import ae.x0_2;

import ce.s_2;

import com.dorbelio.msgar.data.CategorizedMessage;

/**
 * Service for fetching items by id.
 */
public interface ItemApi {

    @ce.f_2("itemsinstant/p/{itemId}")
    Object fetchInstantItem(@s_2("itemId") String id, jc.e_2<? super x0_2<CategorizedMessage>> continuation);

    @ce.f_2("itemsinstant/m/{itemId}")
    Object fetchInstantItemByNumber(@s_2("itemId") int numid, jc.e_2<? super x0_2<CategorizedMessage>> continuation);
}
