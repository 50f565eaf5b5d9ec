package app.viewmodel;

import androidx.lifecycle.x1_2;

import b1.a0_2;

import i.v0_2;

import app.repo.StatusMessageRepository;

import app.paging.d3_2;

import z8.k_2;

/**
 * pagingData is built once per instance and shared by everyone who reads it from this view model.
 */
public final class FeedViewModel extends x1_2 {
    public final ed.h_2 pagingData;

    public FeedViewModel(StatusMessageRepository repository) {
        k_2.l(repository, "repository");
        d3_2 config = new d3_2(1000, 0, true, 0, 5000, 42);
        a0_2 sourceFactory = new a0_2(repository, 12);
        v0_2 pager = new v0_2(config, sourceFactory);
        // Only the pager's b field is kept, and the pager itself is dropped.
        this.pagingData = (ed.h_2) pager.b;
    }
}
