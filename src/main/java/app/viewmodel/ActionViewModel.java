package app.viewmodel;

import action.ActionRepository;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;

import app.data.PostDao;
import app.paging.PageState;

public final class ActionViewModel extends ViewModel {
    public final ActionRepository repository;
    /** The sort dialog's choice (MessagesDialogClickListener). */
    public final PageState pageState = new PageState();

    public ActionViewModel(ActionRepository repository) {
        super();
        this.repository = repository;
        // kind picks the query: 2 is secondary, 3 is by category, and 1 or anything else is
        // primary. key and dao are cast, so wrong types throw ClassCastException.
        if(repository.kind==1){
        ((PostDao)repository.dao).selectPrimary((String)repository.key);
        }else if(repository.kind==2){
            ((PostDao)repository.dao).selectSecondary((String)repository.key);
        }else  if(repository.kind==3){
            ((PostDao)repository.dao).selectByCategory((String)repository.key);
        }else {
        ((PostDao)repository.dao).selectPrimary((String)repository.key);
        
        }
          FlowLiveDataConversions.asLiveData(repository.observe());
    }
}
