package app.viewmodel;

import action.ActionRepository;

import androidx.lifecycle.x1_2;

import app.data.StatusMessageDao;

import z8.k_2;

public final class ActionViewModel extends x1_2 {
    public final ActionRepository repository;

    public ActionViewModel(ActionRepository repository) {
        super();
        k_2.l(repository, "repository");
        this.repository = repository;
        // kind picks the query: 2 is secondary, 3 is by category, and 1 or anything else is
        // primary. key and dao are cast, so wrong types throw ClassCastException.
        if(repository.kind==1){
        ((StatusMessageDao)repository.dao).selectPrimary((String)repository.key);
        }else if(repository.kind==2){
            ((StatusMessageDao)repository.dao).selectSecondary((String)repository.key);
        }else  if(repository.kind==3){
            ((StatusMessageDao)repository.dao).selectByCategory((String)repository.key);
        }else {
        ((StatusMessageDao)repository.dao).selectPrimary((String)repository.key);
        
        }
          com.bumptech.glide.d_2.b(repository.observe());
    }
}
