/*
 * Holds the suspended state of PostsFeedViewModel.load between resumptions: the locals it saved,
 * the last result and the resume label.
 */
package app.viewmodel;

import com.dorbelio.msgar.data.UserPostModel;

import java.util.List;

public final class LoadContinuation extends lc.c_2 {
    public PostsFeedViewModel viewModel;
    public List users;
    public List contacts;
    public List likedIds;
    public UserPostModel currentUser;
    public Object result;
    public int label;
    public final PostsFeedViewModel owner;

    public LoadContinuation(PostsFeedViewModel owner, jc.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this continuation as resumed before load is
        // re-entered with null arguments and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, null, null, this);
    }
}
