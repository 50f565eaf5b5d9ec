package app.viewmodel;

import androidx.lifecycle.b2_2;
import androidx.lifecycle.x1_2;

import app.repo.StatusMessageRepository;

import z8.k_2;

/**
 * kind selects the product. 0 builds FeedViewModel and any other value builds ProfileViewModel,
 * both with the same repository.
 */
public final class ViewModelFactory implements b2_2 {
    public final int kind;
    public final StatusMessageRepository repository;

    public ViewModelFactory(StatusMessageRepository repository, int kind) {
        this.kind=kind;
        // Both branches require a non-null repository, so kind does not change construction.
        switch (kind) {
            case 1: {
                k_2.l(repository, "repository");
                this.repository = repository;
                break;
            }
            default: {
                k_2.l(repository, "repository");
                this.repository = repository;
                break;
            }
        }
    }

    @Override
    public final x1_2 a(Class cls) {
        switch (kind) {
            case 0: {
                k_2.l(cls, "modelClass");
                // isAssignableFrom accepts FeedViewModel or any supertype of it. Any other class
                // throws.
                if (cls.isAssignableFrom(FeedViewModel.class)) {
                    return new FeedViewModel(repository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            default: {
                k_2.l(cls, "modelClass");
                // Here ProfileViewModel or a supertype is accepted, and anything else throws.
                if (cls.isAssignableFrom(ProfileViewModel.class)) {
                    return new ProfileViewModel(repository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }

    @Override
    public final x1_2 b(Class cls, p1.e_2 extras) {
        return a0.f_2.a(this, cls, extras);
    }
}
