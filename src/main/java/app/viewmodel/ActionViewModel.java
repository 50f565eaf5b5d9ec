package app.viewmodel;

import action.ActionRepository;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;

import app.data.PostDao;
import app.paging.SortChoice;

public final class ActionViewModel extends ViewModel {
    public final ActionRepository repository;
    /** The sort dialog's choice (MessagesDialogClickListener). */
    public final SortChoice sortChoice = new SortChoice();

    public ActionViewModel(ActionRepository repository) {
        super();
        this.repository = repository;
        // kind picks the query: 2 is newest first, 3 is random, and 1 or anything else is oldest
        // first. key and dao are cast, so wrong types throw ClassCastException.
        if(repository.kind==1){
        ((PostDao)repository.dao).observeMessagesByCategory((String)repository.key);
        }else if(repository.kind==2){
            ((PostDao)repository.dao).observeMessagesByCategoryDesc((String)repository.key);
        }else  if(repository.kind==3){
            ((PostDao)repository.dao).observeRandomMessages((String)repository.key);
        }else {
        ((PostDao)repository.dao).observeMessagesByCategory((String)repository.key);
        
        }
          FlowLiveDataConversions.asLiveData(repository.observe());
    }
}
