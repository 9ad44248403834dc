/*
 * Declares bulk list inserts, one single-project update, and reads of project data. Most reads
 * take an int category, and several also take a project id. Every read returns LiveData except one
 * paged overload.
 */
package in.garlarel.vgn.db.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import in.garlarel.vgn.model.Amenity;
import in.garlarel.vgn.model.ConstructionPic;
import in.garlarel.vgn.model.FeaturedBanner;
import in.garlarel.vgn.model.LocationAdvantage;
import in.garlarel.vgn.model.Projects;
import in.garlarel.vgn.model.SqFt;

import java.util.List;

public interface ProjectsDao {

    void insertFeaturedBannerList(List<FeaturedBanner> featuredBanners);

    void insertProjectList(List<Projects> projects);

    void insertLocationAdvantageList(List<LocationAdvantage> locationAdvantages);

    void insertAmenityList(List<Amenity> amenities);

    void insertSqFtList(List<SqFt> sqFts);

    void insertConstructionPicList(List<ConstructionPic> constructionPics);

    /**
     * Takes one Projects object, while every insert here takes a list.
     */
    void updateProject(Projects projects);

    /**
     * Scoped by category alone.
     */
    LiveData<List<FeaturedBanner>> getFeaturedBanners(int category);

    LiveData<List<Projects>> getProjects();

    /**
     * This overload is filtered by category and loaded in pages through a DataSource.Factory,
     * instead of the whole list at once.
     */
    DataSource.Factory<Integer, Projects> getProjects(int category);

    /**
     * Takes both a category and a projectId, as do the next three getters.
     */
    LiveData<List<LocationAdvantage>> getLocationAdvantages(int category, int projectId);

    LiveData<List<Amenity>> getAmenities(int category, int projectId);

    LiveData<List<SqFt>> getSqFts(int category, int projectId);

    LiveData<List<ConstructionPic>> getConstructionPicList(int category, int projectId);

    /**
     * Returns one Projects object for a category and id pair.
     */
    LiveData<Projects> getProjectDetail(int category, int id);

    /**
     * Returns plain strings rather than entity objects, and takes no category.
     */
    LiveData<List<String>> getLocation();

    /**
     * Takes the same category argument as the paged getProjects overload, but delivers the result
     * as one LiveData list.
     */
    LiveData<List<Projects>> getProject(int category);
}
