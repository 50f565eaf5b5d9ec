/*
 * Shows the user's favourite message categories in a RecyclerView, with a toolbar that becomes the
 * activity's action bar and a link to the user's own posts. The constructor creates the
 * MessageAdapter, a supervisor coroutine scope and two lazies, one for a StatusAppDatabase and one
 * for a MessageListsViewModel kept in the store from ViewModelStoreProvider. onCreateView inflates
 * fragment_fav_cats into binding, and onViewCreated makes this fragment the adapter's click
 * listener and starts FavCatsLoader. onItemClick reads the category at the clicked position from
 * the view model's favoriteCategoriesLive and navigates with its ID and NAME, and onDestroyView
 * drops binding and removes the view's observers from that live data.
 */
package com.dorbelio.msgar.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.FragmentFavCatsBinding;
import app.home.ViewModelStoreProvider;
import listener.OnItemClickListener;
import app.messages.FavCatsLazyInit;
import app.messages.FavCatsLoader;
import app.messages.ActionFavCatsToFavMessages;
import action.ActionType;
import app.viewmodel.MessageListsViewModel;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.FavMessageCategory;
import com.dorbelio.msgar.data.MessageAdapter;
import com.dorbelio.msgar.db.StatusAppDatabase;

import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Implements OnItemClickListener so that rows in adapter report clicks, with their position, to
 * onItemClick.
 */
public final class FavCatsFragment extends Fragment implements OnItemClickListener {
    /**
     * One adapter per fragment instance, kept when the view is recreated; only its click listener
     * is set again in onViewCreated.
     */
    public final MessageAdapter adapter;

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
     */
    public final CoroutineScope coroutineScope;

    /**
     * Built on the first getValue by FavCatsLazyInit with 0; LazyKt.lazy without a mode is
     * synchronized, so concurrent first reads still build one instance.
     */
    public final Lazy<StatusAppDatabase> viewModelDelegate;

    /**
     * Not created until the first getValue; after that, the same MessageListsViewModel comes back
     * from the store for this owner.
     */
    public final Lazy<MessageListsViewModel> viewModel;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public FragmentFavCatsBinding binding;

    public FavCatsFragment() {
        super();
        this.adapter = new MessageAdapter();
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
        FavCatsLazyInit favCatsLazyInit;
        // This local is reused. The instance built with 0 is held only by viewModelDelegate, and
        // the one built with 1 is passed to createViewModelLazy with MessageListsViewModel.
        favCatsLazyInit = new FavCatsLazyInit(0, this);
        this.viewModelDelegate = LazyKt.lazy((Function0) favCatsLazyInit);
        favCatsLazyInit = new FavCatsLazyInit(1, this);
        Function0<Fragment> ownerProducer = () -> this;
        Lazy lazyOwner;
        // Mode NONE takes no lock, so this lazy is only safe when read from one thread.
        lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        // createViewModelLazy takes the store producer third and the factory producer fourth, so
        // FavCatsLazyInit with 1 supplies the factory.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MessageListsViewModel.class), new ViewModelStoreProvider(lazyOwner, 11), (Function0) favCatsLazyInit);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The result is unused; the call only throws IllegalStateException if the fragment has no
        // context.
        requireContext();
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_fav_cats, container, false);
        // missingId tracks the view being looked up, so a failed lookup names the first absent
        // view in the thrown exception.
        int missingId = R.id.fav_cats_line;
        View favCatsLine = view.findViewById(R.id.fav_cats_line);
        if (favCatsLine != null) {
            missingId = R.id.fav_cats_toolbar;
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.fav_cats_toolbar);
            if (toolbar != null) {
                missingId = R.id.fav_user_posts;
                TextView favUserPosts = (TextView) view.findViewById(R.id.fav_user_posts);
                if (favUserPosts != null) {
                    missingId = R.id.fav_user_posts_panel;
                    ConstraintLayout favUserPostsPanel = (ConstraintLayout) view.findViewById(R.id.fav_user_posts_panel);
                    if (favUserPostsPanel != null) {
                        missingId = R.id.fav_user_posts_title;
                        TextView favUserPostsTitle = (TextView) view.findViewById(R.id.fav_user_posts_title);
                        if (favUserPostsTitle != null) {
                            missingId = R.id.no_records_text;
                            TextView noRecordsText = (TextView) view.findViewById(R.id.no_records_text);
                            if (noRecordsText != null) {
                                missingId = R.id.progressBar_CatsFav;
                                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar_CatsFav);
                                if (progressBar != null) {
                                    missingId = R.id.recyclerview;
                                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
                                    if (recyclerView != null) {
                                        // Binding is assigned only once all eight views are found.
                                        FragmentFavCatsBinding newBinding = new FragmentFavCatsBinding((ConstraintLayout) view, favCatsLine, toolbar, favUserPosts, favUserPostsPanel, favUserPostsTitle, noRecordsText, progressBar, recyclerView);
                                        this.binding = newBinding;
                                        // The host is cast to AppCompatActivity, so a host of any other type
                                        // throws ClassCastException here.
                                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                                        Intrinsics.checkNotNull(activity);
                                        // The toolbar of this layout becomes the activity's action
                                        // bar each time the view is created.
                                        activity.setSupportActionBar(toolbar);
                                        return (ConstraintLayout) newBinding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // From here binding is null until onCreateView builds a new one. onViewCreated reads it
        // unchecked, so it must only follow onCreateView.
        this.binding = null;
        // getValue here may create the view model if nothing has read it earlier.
        MessageListsViewModel messageListsViewModel = (MessageListsViewModel) this.viewModel.getValue();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Removes the observers tied to the view's lifecycle owner before the view goes, so none
        // of them refer to the destroyed binding.
        messageListsViewModel.favoriteCategoriesLive.removeObservers(lifecycleOwner);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Setting it again after the view is recreated is harmless, because the listener is this
        // same fragment.
        this.adapter.setOnItemClickListener(this);
        FragmentFavCatsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView = (RecyclerView) binding.recyclerview;
        // A new layout manager for each view, because the RecyclerView is new each time.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((TextView) binding.favUserPosts).setOnClickListener(v -> openUserPosts());
        // The loader runs in the view's lifecycle scope, not in coroutineScope.
        FavCatsLoader.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), this);
        // findNavController throws IllegalStateException when the fragment is not inside a
        // NavHostFragment.
        NavController navController = NavHostFragment.findNavController(this);
        NavGraph graph = navController.getGraph();
        HashSet hashSet = new HashSet();
        hashSet.add(graph.getStartDestination());
        Intrinsics.checkNotNullExpressionValue((Toolbar) binding.favCatsToolbar, "favCatsToolbar");
    }

    /** "My posts" opens the user's posts list under that title. */
    private void openUserPosts() {
        Bundle args = new Bundle();
        // cat is passed as an empty string, and mtitle as the fav_user_posts_title text.
        args.putString("cat", "");
        args.putString("mtitle", getString(R.string.fav_user_posts_title));
        try {
            NavHostFragment.findNavController(this).navigate(R.id.action_favCatsFragment_to_likedPostsFragment, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemClick(int position, ActionType actionType) {
        ActionFavCatsToFavMessages actionFavCatsToFavMessages;
        // -1, RecyclerView.NO_POSITION, is ignored.
        if (position != -1) {
            try {
                // position is used directly as an index into the list held by favoriteCategoriesLive, so adapter
                // positions must follow that list's order. A shorter list or a non-List value
                // throws and is caught below.
                Object categories = ((MessageListsViewModel) this.viewModel.getValue()).favoriteCategoriesLive.getValue();
                Intrinsics.checkNotNull(categories);
                FavMessageCategory messageCategory = (FavMessageCategory) ((List) categories).get(position);
                // The category's ID becomes the cat argument and its NAME the mtitle argument.
                String categoryId = messageCategory.getID();
                String mtitle = messageCategory.getNAME();
                // A null ID or NAME throws here and is caught by the outer handler, so no
                // navigation happens.
                Intrinsics.checkNotNullParameter(categoryId, "cat");
                Intrinsics.checkNotNullParameter(mtitle, "mtitle");
                actionFavCatsToFavMessages = new ActionFavCatsToFavMessages(categoryId, mtitle);
                try {
                    // Navigation has its own try, so a failure there is logged separately from a
                    // lookup failure.
                    NavHostFragment.findNavController(this).navigate(actionFavCatsToFavMessages);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
