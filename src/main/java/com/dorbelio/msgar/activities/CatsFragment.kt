package com.dorbelio.msgar.activities

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.ActionType
import bd.e0_2
import cats.AcceptClickListener
import app.home.AcceptToggleListener
import cats.CatsBackPressedCallback
import cats.CatsCallback
import app.home.CatsClickListener
import app.home.CatsFragmentCategoryLoader
import app.home.CatsLazyInitializer
import app.home.CatsLoadCoroutine
import app.home.CatsObserveCoroutine
import app.home.CreationExtrasProvider
import cats.DefaultFactoryProducer
import app.home.PreferenceDialogClickListener
import cats.UpdateMessagesCallback
import app.home.ViewModelStoreProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.CategoryAdapter
import databinding.CatsFragmentBinding
import de.d_2
import app.decor.SpacingItemDecoration
import e1.e_2
import g.a_2
import i.h_2
import i.p_2
import l1.a0_2
import l1.j1_2
import listener.OnItemClickListener
import s1.r0_2
import update.MessageUpdater
import app.viewmodel.EmptyStateViewModel
import app.viewmodel.ProfileViewModel
import y2.i0_2

class CatsFragment : a0_2(), OnItemClickListener {

    var binding: CatsFragmentBinding? = null
    lateinit var mGuideView: d_2

    companion object {
        const val INITIAL_INDEX = 0
    }

    init {
        // Both coroutines are registered during construction, while binding is still null.
        e0_2.e(this).b(CatsObserveCoroutine(this, null))
        e0_2.e(this).b(CatsLoadCoroutine(this, null))
    }

    val categoryAdapter = CategoryAdapter()

    val catsLazy = fc.k_2(CatsLazyInitializer(this, 0))

    init {
        p8.d0_2.b(z8.k_2.c())
    }

    val profileViewModel = w7.b_2.n(e_2(j1_2(1, this), 1)).let { owner ->
        g3.f_2.m(
            this, ProfileViewModel::class, ViewModelStoreProvider(owner, 0),
            CreationExtrasProvider(owner, 0), CatsLazyInitializer(this, 1)
        )
    }

    val emptyStateViewModel = w7.b_2.n(e_2(j1_2(2, this), 2)).let { owner ->
        g3.f_2.m(
            this, EmptyStateViewModel::class, ViewModelStoreProvider(owner, 1),
            CreationExtrasProvider(owner, 1), DefaultFactoryProducer.INSTANCE
        )
    }

    init {
        V(CatsCallback(this, 0), a_2(1))
    }

    override fun E(savedInstanceState: Bundle?) {
        super.E(savedInstanceState)

        c0()

        categoryAdapter.setOnItemClickListener(this)

        // The back callback is registered only when m() returns non-null.
        m()?.let { activity ->
            i0_2.a(activity.l(), this, CatsBackPressedCallback(this, 1))
        }
    }


    override fun F(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cats_menu,menu)
    }

    override fun G(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        val view = inflater.inflate(R.layout.fragment_cats2, container, false)

        // id of the view being looked up, reported when it is missing
        var missingId = R.id.adss
        // Each lookup first sets missingId and then looks up its view. The exception below
        // therefore names the first view that was not found. A new view must follow the same
        // order.
        val binding = run bind@{
            val adss = g3.f_2.p(view, R.id.adss) as LinearLayout? ?: return@bind null
            missingId = R.id.announcementPanel
            val announcementPanel = g3.f_2.p(view, R.id.announcementPanel) as ConstraintLayout? ?: return@bind null
            missingId = R.id.announcementText
            val announcementText = g3.f_2.p(view, R.id.announcementText) as TextView? ?: return@bind null
            missingId = R.id.catsRecyclerView
            val catsRecyclerView = g3.f_2.p(view, R.id.catsRecyclerView) as RecyclerView? ?: return@bind null
            missingId = R.id.catsToolbar
            val catsToolbar = g3.f_2.p(view, R.id.catsToolbar) as Toolbar? ?: return@bind null
            missingId = R.id.closeAnnouncement
            val closeAnnouncement = g3.f_2.p(view, R.id.closeAnnouncement) as ImageView? ?: return@bind null
            // This cast is not covered by the missing-view message. A root that is not a
            // CoordinatorLayout throws ClassCastException instead.
            val rootLayout = view as CoordinatorLayout
            missingId = R.id.decoration_section
            val decorationSection = g3.f_2.p(view, R.id.decoration_section) as CardView? ?: return@bind null
            missingId = R.id.main_app_bar
            val mainAppBar = g3.f_2.p(view, R.id.main_app_bar) as AppBarLayout? ?: return@bind null
            missingId = R.id.main_col
            val mainCol = g3.f_2.p(view, R.id.main_col) as CollapsingToolbarLayout? ?: return@bind null
            missingId = R.id.progressBar3
            val progressBar3 = g3.f_2.p(view, R.id.progressBar3) as ProgressBar? ?: return@bind null
            missingId = R.id.sectionsPanel
            val sectionsPanel = g3.f_2.p(view, R.id.sectionsPanel) as HorizontalScrollView? ?: return@bind null
            missingId = R.id.starts_section
            val startsSection = g3.f_2.p(view, R.id.starts_section) as CardView? ?: return@bind null
            missingId = R.id.text_to_image_section
            val textToImageSection = g3.f_2.p(view, R.id.text_to_image_section) as CardView? ?: return@bind null
            missingId = R.id.words_most_liked_section
            val wordsMostLikedSection = g3.f_2.p(view, R.id.words_most_liked_section) as CardView? ?: return@bind null
            missingId = R.id.words_new_section
            val wordsNewSection = g3.f_2.p(view, R.id.words_new_section) as CardView? ?: return@bind null
            missingId = R.id.words_random_section
            val wordsRandomSection = g3.f_2.p(view, R.id.words_random_section) as CardView? ?: return@bind null
            CatsFragmentBinding(
                rootLayout, adss, announcementPanel, announcementText, catsRecyclerView, catsToolbar,
                closeAnnouncement, rootLayout, decorationSection, mainAppBar, mainCol, progressBar3,
                sectionsPanel, startsSection, textToImageSection, wordsMostLikedSection, wordsNewSection,
                wordsRandomSection
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // The binding is non-null only from here until I() clears it. Every binding!! below
        // assumes it runs inside that window.
        this.binding = binding

        binding.catsToolbar.setTitle(t(R.string.app_name))

        (m() as p_2?)!!.r(binding.catsToolbar)

        return this.binding!!.root
    }

    override fun I() {
        super.I()
        binding = null
    }

    override fun M(item: MenuItem): Boolean {

        when(item.itemId){

            R.id.display_night_mode -> {
                val context = X()
                // Mode 0 opens the preferences file as private to the app.
                val sharedPref = context.getSharedPreferences(x1.a0_2.a(context), 0)
                val pref_theme = sharedPref.getInt("NIGHT_MODE", 1)
                // Maps the stored value to a list index. -1 gives 2, 2 gives 0, and anything else
                // gives 1, which includes the default of 1.
                val checkedItem = when (pref_theme) {
                    -1   -> 2
                    2    -> 0
                    else -> 1
                }

                val builder = w6.b_2(X(), 0)
                builder.q(t(R.string.night_mode))
                val listener = PreferenceDialogClickListener(sharedPref, 0)
                // single-choice list of the themes, with the saved one checked
                val params = builder.b as h_2
                params.q = params.a.resources.getTextArray(R.array.themes_array)
                params.s = listener
                // Index 2 can be checked, so themes_array needs at least three entries.
                params.x = checkedItem
                params.w = true
                builder.d().show()
            }


            R.id.searchMessages -> {
                // Safely nav to search from catsFragment to searchFragment
                if (com.bumptech.glide.d_2.k(this).h()?.v == R.id.catsFragment) {
                    com.bumptech.glide.d_2.k(this).n(R.id.action_catsFragment_to_searchFragment, null,
                        r0_2(true, false, -1, false, false, -1, -1, -1, -1))
                } else {
                    com.bumptech.glide.d_2.k(this).r()
                }
            }

            R.id.cat_help -> {
                binding!!.catsRecyclerView.e0(CatsFragment.INITIAL_INDEX)
                binding!!.mainAppBar.setExpanded(true)
                binding!!.sectionsPanel.fullScroll(View.FOCUS_LEFT)
                try {
                    // A failure storing the flag is ignored, so the guide is still shown.
                    g3.f_2.e0(X(), "cats_help", true)
                } catch (e: Exception) {
                    //ignore
                }
                val target: View = binding!!.root.findViewById(R.id.update_messages)
                val title: String = t(R.string.help_title_update)
                val text: String = t(R.string.help_text_update)
                try {
                    val context = X()
                    val guideListener = CatsCallback(this, 1)
                    val guide = d_2(context, target)
                    guide.N = 1
                    guide.O = 2
                    guide.P = 1
                    guide.setTitle(title)
                    guide.setContentText(text)
                    guide.L = guideListener
                    // Kept so N() can remove the guide from the window decor view.
                    mGuideView = guide
                    guide.e()
                } catch (e: Exception) {
                    //ignore
                }
            }


            R.id.update_messages -> {
                // Same guard as search. The update runs only while the current destination is
                // catsFragment; otherwise r() is called.
                if (com.bumptech.glide.d_2.k(this).h()?.v == R.id.catsFragment) {
                    (m() as HomeActivity?)?.let { host ->

                        MessageUpdater.update(host, UpdateMessagesCallback(host))

                    }
                } else {
                    com.bumptech.glide.d_2.k(this).r()
                }
            }
        }

        return false

    }

    override fun N() {
        // mGuideView is assigned only once help has been opened. Reading it earlier would throw
        // UninitializedPropertyAccessException, hence the guard.
        if (this::mGuideView.isInitialized) {
            (o() as Activity?)!!.window.decorView.let {
                val decor = it as ViewGroup
                decor.removeView(mGuideView)
            }
        }
        // The guide is removed before the superclass teardown runs.
        super.N()
    }

    override fun S(v: View, savedInstanceState: Bundle?) {


        // The second argument picks the action. Each panel uses its own value from 0 to 6, and
        // reusing a value would give two panels the same action.
        binding!!.announcementPanel.setOnClickListener(CatsClickListener(this,0))

        binding!!.catsRecyclerView.adapter = categoryAdapter
        val recyclerView = binding!!.catsRecyclerView
        // fails early when the fragment is not attached
        X()
        // The span count comes from a resource, so it can differ per configuration.
        recyclerView.layoutManager = GridLayoutManager(s().getInteger(R.integer.cats_span))

        binding!!.textToImageSection.setOnClickListener(CatsClickListener(this,1))

        // Spacing is added only for a grid of more than one column. A single column gets no
        // decoration.
        if (s().getInteger(R.integer.cats_span) > 1) {
            val spacing = s().getDimensionPixelSize(R.dimen.message_item_spacing_top)
            binding!!.catsRecyclerView.g(SpacingItemDecoration(spacing, spacing, spacing, 0))
        }

        binding!!.decorationSection.setOnClickListener(CatsClickListener(this,2))

        binding!!.startsSection.setOnClickListener(CatsClickListener(this,3))

        binding!!.wordsNewSection.setOnClickListener(CatsClickListener(this,4))

        binding!!.wordsRandomSection.setOnClickListener(CatsClickListener(this,5))

        binding!!.wordsMostLikedSection.setOnClickListener(CatsClickListener(this,6))

    }

    override fun onItemClick(pos: Int, actionType: ActionType) {

        // -1 is the value RecyclerView uses for no position, so such clicks are dropped.
        if (pos == -1) return
        // navigate up when not on the cats screen
        try {
            val destination = com.bumptech.glide.d_2.k(this).h()
            if (destination == null || destination.v != R.id.catsFragment) {
                com.bumptech.glide.d_2.k(this).r()
                return
            }
        } catch (e: Exception) {/*ignore*/}

        try{
            o()?.let { g3.f_2.c(it) }
        }catch (e:Exception){/*ignore*/}

        c6.a_2.B(e0_2.e(v()), gd.p_2.a, 0, CatsFragmentCategoryLoader(this, pos, null), 2)

    }

    fun showAcceptDialog(){
        // No dialog is built unless y() holds and the current destination is catsFragment.
        if (!y()) return
        if (com.bumptech.glide.d_2.k(this).h()?.v != R.id.catsFragment) {
            return
        }
        val builder = w6.b_2(X(), 0)
        val dialogLayout: View = LayoutInflater.from(X()).inflate(R.layout.dialog_accept, null)
        val checkBox = dialogLayout.findViewById<CheckBox>(R.id.checkBox)
        // The accept button starts disabled. The checkbox listener is given the whole layout.
        dialogLayout.findViewById<MaterialButton>(R.id.accept_btn).isEnabled = false
        dialogLayout.findViewById<CheckBox>(R.id.checkBox)
            .setOnCheckedChangeListener(AcceptToggleListener(dialogLayout, 0))
        dialogLayout.findViewById<TextView>(R.id.checkBox2).movementMethod =
            LinkMovementMethod.getInstance()
        builder.s(dialogLayout)
        val dialog = builder.d()
        dialog.show()
        // The click listener is attached only after d() has built the dialog, because the listener
        // needs both the dialog and the checkbox.
        dialogLayout.findViewById<MaterialButton>(R.id.accept_btn)
            .setOnClickListener(AcceptClickListener(this, checkBox, dialog, 0))
    }

}
