/*
 * Gives the platform Jira Agile data: whether the agile plugin is enabled, the JQL name of the
 * epic link field, and sprint names by id. Custom field ids and sprint names are held in two
 * caches whose entries expire five minutes after their last access. On a miss, the loaders either
 * scan every custom field for a matching type key or run a one-issue JQL search on the sprint
 * field. The loaders wrap each result, which may be null, in a CacheObject.
 */
package com.pridedor.platform.jira.agile;

import com.atlassian.cache.Cache;
import com.atlassian.cache.CacheLoader;
import com.atlassian.cache.CacheManager;
import com.atlassian.cache.CacheSettingsBuilder;
import com.atlassian.jira.bc.issue.search.SearchService;
import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.issue.search.SearchResults;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.plugin.PluginAccessor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridedor.platform.api.agile.TempoJiraAgileService;
import com.pridedor.platform.jira.cache.CacheObject;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * See the API class document for method function expectations.
 */
public class TempoJiraAgileServiceP2 implements TempoJiraAgileService
{
    /**
     * Also used as the prefix of the agile custom field type keys, which take the form plugin key,
     * colon, field key.
     */
    private static final String JIRA_AGILE_PLUGIN_KEY = "com.pyxis.greenhopper.jira";

    private static final String SPRINT_CF_KEY = "gh-sprint";

    /**
     * A generic float type that many fields can share, so isLatestCustomField narrows matches of
     * this key by field name.
     */
    private static final String STORY_POINTS_CF_KEY = "com.atlassian.jira.plugin.system.customfieldtypes:float";
    private static final String STORY_POINTS_CF_NAME = "Story Points";

    private static final String EPIC_LINK_CF_KEY = "gh-epic-link";

    private final Log log = LogFactory.getLog(getClass());

    private final PluginAccessor pluginAccessor;

    private final Cache<String, CacheObject<Long>> customFieldIdCache;
    private final Cache<Integer, CacheObject<String>> sprintNameCache;
    private final CustomFieldManager customFieldManager;
    private final JiraAuthenticationContext auth;
    private final SearchService searchService;

    public TempoJiraAgileServiceP2(PluginAccessor pluginAccessor, CacheManager cacheManager, CustomFieldManager customFieldManager, JiraAuthenticationContext auth, SearchService searchService) {
        this.pluginAccessor = pluginAccessor;
        // Cache names are built from the runtime class name, and both caches use the same
        // access-based expiry.
        customFieldIdCache = cacheManager.getCache(
                getClass().getName() + ".custom.field.cache",
                new CustomFieldLoader(),
                new CacheSettingsBuilder().expireAfterAccess(5, TimeUnit.MINUTES).build()
        );
        sprintNameCache = cacheManager.getCache(
                getClass().getName() + ".sprint.name.cache",
                new SprintNameLoader(),
                new CacheSettingsBuilder().expireAfterAccess(5, TimeUnit.MINUTES).build()
        );
        this.customFieldManager = customFieldManager;
        this.auth = auth;
        this.searchService = searchService;
    }

    public boolean isEnabled() {
        return pluginAccessor.isPluginEnabled(JIRA_AGILE_PLUGIN_KEY);
    }

    @Nullable
    public String getSprintName(int sprintId) {
        // On a miss the SprintNameLoader runs, which searches as the current user, so the result
        // depends on who asks first.
        CacheObject<String> cachedSprintName = sprintNameCache.get(sprintId);
        String sprintName = cachedSprintName != null ? cachedSprintName.getValue() : null;
        if (sprintName == null) {
            // the current user may just not see the sprint's issues: keep no null name for the other users
            sprintNameCache.remove(sprintId);
        }
        return sprintName;
    }

    @Override
    public String getEpicLinkJQLSearchName()
    {
        /**
         * Jira Agile creates a custom field for "Epic Link". Use the custom field identifier (e.g. cf[10001])
         * as a search parameter when it is known, otherwise fall back to "Epic Link".
         */

        String key = JIRA_AGILE_PLUGIN_KEY + ":" + EPIC_LINK_CF_KEY;
        // If the cached id is 10001, the method returns "cf[10001]".
        CustomField cf = getCustomFieldFromCacheWithKey(key);
        if (cf != null && cf.getIdAsLong() != null) {
            return "cf[" + cf.getIdAsLong() + "]";
        } else {
            return "Epic Link";
        }
    }

    @Nullable
    private CustomField getSprintCF()
    {
        /**
         * Jira Agile creates a single custom field for "Sprint".
         */

        return getCustomFieldFromCacheWithKey(JIRA_AGILE_PLUGIN_KEY + ":" + SPRINT_CF_KEY);
    }

    private CustomField getCustomFieldFromCacheWithKey(String key) {
        // On a miss the CustomFieldLoader runs, and a field that is not found is stored as a null
        // id, so it is not searched again until the entry expires.
        Long cachedCFId = customFieldIdCache.get(key).getValue();
        // Only the id is cached, so the field object is fetched from the manager on every call.
        return cachedCFId != null ? customFieldManager.getCustomFieldObject(cachedCFId) : null;
    }

    private class CustomFieldLoader implements com.atlassian.cache.CacheLoader<String, CacheObject<Long>>
    {

        @Override
        public CacheObject<Long> load(@Nonnull String key)
        {
            log.info("CustomFieldLoader.load for " + key);
            CustomField customField = getJiraAgileCustomFieldByTypeKey(key);
            return new CacheObject<Long>(customField != null ? customField.getIdAsLong() : null);
        }
    }

    private class SprintNameLoader implements com.atlassian.cache.CacheLoader<Integer, CacheObject<String>>
    {

        @Override
        public CacheObject<String> load(@Nonnull Integer sprintId)
        {
            log.info("SprintNameLoader.load for " + sprintId);
            return new CacheObject<String>(getNameOfSprint(sprintId));
        }
    }

    @Nullable
    private CustomField getJiraAgileCustomFieldByTypeKey(String typeKey)
    {
        CustomField customField = null;
        // Linear scan over all custom fields, done once per cache load.
        for (CustomField cf : customFieldManager.getCustomFieldObjects())
        {
            // For keys other than story points isLatestCustomField is always true, so the last
            // match in iteration order wins.
            if (cf.getCustomFieldType().getKey().equals(typeKey) && isLatestCustomField(cf, customField, typeKey))
            {
                customField = cf;
            }
        }
        return customField;
    }

    private boolean isLatestCustomField(CustomField cf, CustomField previousLatestCf, String typeKey) {
        // && binds tighter than ||, so any non-story-points key passes. A story points field must
        // be named "Story Points" and have a higher id than the previous pick. With fields 10002
        // and 10005 both named that, 10005 is kept in either order.
        return !STORY_POINTS_CF_KEY.equals(typeKey) || STORY_POINTS_CF_NAME.equals(cf.getUntranslatedName()) && (previousLatestCf == null || previousLatestCf.getIdAsLong() < cf.getIdAsLong());
    }

    @Nullable
    private String getNameOfSprint(int sprintId)
    {
        CustomField sprintCF = getSprintCF();
        if (sprintCF == null)
        {
            return null;
        }

        ApplicationUser user = auth.getUser();
        // With a sprint field id of 10100 and sprint 42, the query is "cf[10100] = 42".
        SearchService.ParseResult parseResult = searchService.parseQuery(user, "cf[" + sprintCF.getIdAsLong() + "] = " + sprintId);
        SearchResults searchResults;
        try
        {
            // Fetches one issue from index 0, since any issue in the sprint carries the sprint's
            // name.
            searchResults = searchService.search(user, parseResult.getQuery(), PagerFilter.newPageAlignedFilter(0, 1));
        }
        catch (SearchException e)
        {
            // A failed search yields null, which getSprintName then evicts from the cache.
            log.error("Got exception loading issues for sprint id: " + sprintId, e);
            return null;
        }

        if (!searchResults.getIssues().isEmpty())
        {
            Gson gson = new Gson();
            // The sprint field value is turned into a Gson tree and read as an array of objects
            // with id and name. It can hold other sprints too, so entries are matched on id.
            JsonElement jsonEl = gson.toJsonTree(searchResults.getIssues().get(0).getCustomFieldValue(sprintCF));
            for (JsonElement jsonElement : jsonEl.getAsJsonArray())
            {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject.get("id").getAsInt() == sprintId)
                {
                    return jsonObject.get("name").getAsString();
                }
            }
        }
        // Null when the user can see no issue in the sprint or no entry has the id.
        return null;
    }
}
