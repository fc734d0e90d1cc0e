/*
 * Packs five suspend writes behind one Function1. By kind it saves a person detail graph, writes
 * the current profile and user, saves project tags, inserts a prompt list, or, for any other kind,
 * replaces tags. The constructor stores kind, target and argument unchanged. invoke reads them,
 * casts them for the chosen branch and forwards them with the Continuation it receives as its only
 * argument.
 */
package app.cache.data;



import app.profile.CurrentUserProfileWriteLocalDto;
import app.profile.LocalProfileRepository;
import app.profile.ProfileDao;

import app.db.ProjectDao;
import app.db.SyncDao;

import app.card.CardDatabase;
import app.card.PromptsDao2;

import tag.TagDao;
import app.model.tag.TagRepository;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class RelationDispatchFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RelationDispatchFunction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Kinds 0 to 3 are matched exactly; 4 and every other value, including negatives, fall
        // through to the tag replacement.
        switch (i) {
            case 0:
                PersonConnectionRepositoryImpl repository = (PersonConnectionRepositoryImpl) target;
                PersonWithDetailLocalDto dto = (PersonWithDetailLocalDto) argument;
                Continuation continuation = (Continuation) obj;
                // Each branch calls getClass on the cast target first, which throws
                // NullPointerException for a null target before any helper runs.
                repository.getClass();
                return PersonConnectionRepository.savePersonDetailGraph(repository, dto, continuation);
            case 1:
                ProfileDao e2 = (ProfileDao) target;
                CurrentUserProfileWriteLocalDto dto2 = (CurrentUserProfileWriteLocalDto) argument;
                Continuation continuation2 = (Continuation) obj;
                e2.getClass();
                return LocalProfileRepository.writeProfileAndUser(e2, dto2, continuation2);
            case 2:
                ProjectDao e3 = (ProjectDao) target;
                List list = (List) argument;
                Continuation continuation3 = (Continuation) obj;
                e3.getClass();
                return SyncDao.saveTags(e3, list, continuation3);
            case 3:
                CardDatabase database = (CardDatabase) target;
                List list2 = (List) argument;
                Continuation continuation4 = (Continuation) obj;
                database.getClass();
                return PromptsDao2.insertPromptList(database, list2, continuation4);
            default:
                TagDao tagDao2 = (TagDao) target;
                List list3 = (List) argument;
                Continuation continuation5 = (Continuation) obj;
                tagDao2.getClass();
                return TagRepository.replaceTagsImpl(tagDao2, list3, continuation5);
        }
    }
}
