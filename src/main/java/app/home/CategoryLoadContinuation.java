/*
 * Coroutine block that receives a list of StatusMessageSubCategory objects and maps each one to a
 * SubCatData entry. It then puts an entry labelled with the fragment's R.string.all text in front
 * and hands the result to the fragment's subCatAdapter. create copies the incoming list into the
 * result field of a fresh instance, and invoke builds that instance and runs invokeSuspend, which
 * does all the work without suspending.
 */
package app.home;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.activities.MessagesFragment;
import com.dorbelio.msgar.data.StatusMessageSubCategory;
import com.dorbelio.msgar.data.SubCatData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import runnables.IndexedRunnable;

/**
 * Turns the loaded sub-categories into list items, puts an "all" item first and submits them to the adapter.
 */
public final class CategoryLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the list passed to create; invokeSuspend reads this field instead of its own argument.
     */
    public Object result;
    public final MessagesFragment fragment;

    public CategoryLoadContinuation(MessagesFragment messagesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = messagesFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CategoryLoadContinuation instance = new CategoryLoadContinuation(this.fragment, continuation);
        instance.result = value;
        return instance;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((CategoryLoadContinuation) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MessagesFragment messagesFragment = this.fragment;
        List list = (List) this.result;
        List<SubCatData> items = null;
        // A null or empty list submits nothing, so the adapter keeps whatever it showed before.
        if (list != null && !list.isEmpty()) {
            List<StatusMessageSubCategory> subCategories = list;
            // Sized for the sub-categories alone; inserting the extra entry grows it by one, so
            // three sub-categories give four items.
            items = new ArrayList<>(subCategories.size());
            Iterator iterator = subCategories.iterator();
            while (iterator.hasNext()) {
                StatusMessageSubCategory subCategory = (StatusMessageSubCategory) iterator.next();
                items.add(new SubCatData(subCategory.getId(), subCategory.getCategoryCode(), subCategory.getSubCategoryCode(), subCategory.getName(), subCategory.getOrder(), false));
            }


            String allLabel = messagesFragment.getString(R.string.all);
            Intrinsics.checkNotNullExpressionValue(allLabel, "getString(...)");
            // The extra entry uses id 0, an empty category code, sub-category code "0", order 0
            // and true as its last argument, while mapped entries pass false; index 0 puts it
            // first.
            items.add(0, new SubCatData(0, "", "0", allLabel, 0, true));


            messagesFragment.subCatAdapter.submitList(items, new IndexedRunnable(messagesFragment, 25));

        }


        return Unit.INSTANCE;
    }

}
