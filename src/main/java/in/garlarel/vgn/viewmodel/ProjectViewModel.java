/*
 * Exposes an observable, paged list of Projects for one category, loaded from ProjectsDao in pages
 * of 10.
 */
package in.garlarel.vgn.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import in.garlarel.vgn.db.dao.ProjectsDao;
import in.garlarel.vgn.model.Projects;

public class ProjectViewModel extends ViewModel {

    public LiveData<PagedList<Projects>> mPagedListLiveData;

    /**
     * Must run before mPagedListLiveData is read, since it is null until then; a second call
     * replaces it, leaving existing observers on the old LiveData.
     */
    public void init(ProjectsDao projectsDao, int category) {
        LivePagedListBuilder<Integer, Projects> livePagedListBuilder =
                new LivePagedListBuilder<>(projectsDao.getProjects(category), 10);
        mPagedListLiveData = livePagedListBuilder.build();
    }
}
