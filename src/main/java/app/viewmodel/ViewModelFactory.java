/*
 * Creates ViewModels from one status message repository, with the product fixed by the kind given
 * at construction. The provider passes in the requested class, and create builds a new instance
 * only when that class can hold the product, throwing IllegalArgumentException otherwise.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.repo.StatusMessageRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects the product. 0 builds FeedViewModel and any other value builds MessageListsViewModel,
 * both with the same repository.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;
    public final StatusMessageRepository repository;

    public ViewModelFactory(StatusMessageRepository repository, int kind) {
        this.kind=kind;
        // Both branches run the same null check and store, so every kind takes the same path and a
        // null repository fails here rather than in create.
        switch (kind) {
            case 1: {
                Intrinsics.checkNotNullParameter(repository, "repository");
                this.repository = repository;
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(repository, "repository");
                this.repository = repository;
                break;
            }
        }
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        // kind never changes after construction, so one factory always makes the same product;
        // kinds 1, 2 and -1 all take the default branch.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // isAssignableFrom accepts FeedViewModel or any supertype, so asking for
                // ViewModel.class with kind 0 yields a FeedViewModel, while an unrelated class
                // throws.
                if (cls.isAssignableFrom(FeedViewModel.class)) {
                    return (T) new FeedViewModel(repository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            default: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Here MessageListsViewModel or a supertype is accepted, and anything else throws.
                if (cls.isAssignableFrom(MessageListsViewModel.class)) {
                    return (T) new MessageListsViewModel(repository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }

}
