/*
 * Keeps the app's single list of template groups (reached through getInstance) and the details of
 * each template in them. fetchTemplates stores the server's list in state.response and asks for
 * details only for templates whose unique identifiers have no detail in cachedInfo.
 * mergeTemplateGroups then pairs each listed template with a new or cached detail, drops invalid
 * or unsupported ones, and publishes the groups to the inherited listener. loadFilteredTemplates
 * publishes a stored list the same way without a detail request. The inherited dataList,
 * cachedInfo, state and hasMore are shared by these calls, so fetchTemplates must run before the
 * merge that consumes state.response.
 */
package kuaishan.template;

import com.kuaishou.gifshow.kuaishan.network.KSTemplateDetailInfo;
import com.kwai.video.clipkit.mv.ClipMvUtils;
import com.yxcorp.gifshow.util.PostBaseInfoManager;

import app.tips.EmptyStateBinder;
import app.core.utility.Logger;
import j.a.z.PathUtils;
import app.utility.StringUtils2;
import app.config.Settings2;
import app.common.io.FileUtils;
import j.c.c.a.i.TemplateGroup;
import j.c.c.a.i.TemplateGroup.TemplateSimpleInfo;
import j.c.c.a.i.TemplateListResponse;
import j.c.c.a.i.TemplateSearchResult;
import j.c.c.e.TemplateApiService;
import app.helper.CommonHelper;
import app.shared.collect.CollectionUtils;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import android.net.Uri;

public class KuaiShanTemplateManager
    extends PostBaseInfoManager<TemplateGroup> {

  /**
   * The last list whose groups carry details; fetchTemplates diffs new lists against it, and both
   * the merge and loadFilteredTemplates replace it.
   */
  public TemplateListResponse cachedInfo;
  public static final File DATA_DIR = new File(CachePaths.getRootDir(), "dalrolix_template_data");
  public TemplateState state = new TemplateState();
  /**
   * Cleared when the server returns an empty group list; only reset sets it back to true.
   */
  public boolean hasMore = true;

  public KuaiShanTemplateManager(TemplateManagerConfig config) {
    super(1);
  }

  /**
   * Maps the path part of the first resource url to a local path through PathUtils; with no urls,
   * an empty string is parsed instead.
   */
  public static String getResourcePath(KSTemplateDetailInfo info) {
    // A null info throws when Settings2.enabled is set and otherwise yields an empty string.
    if (info == null) {
      if (Settings2.enabled) {
        throw new NullPointerException("template info is null");
      }
      return "";
    }

    // 取第一个资源地址的路径
    String[] urls = EmptyStateBinder.toUrls(info.mResourceUrls, "");
    String url = "";
    if (urls.length > 0) {
      url = urls[0];
    }
    String resourcePath = Uri.parse(url).getPath();
    return PathUtils.toLocalPath(resourcePath);
  }

  /**
   * Appends the group's details, each converted by DetailInfoConverter as addAll walks the
   * transformed view, and returns the group id even when nothing was appended.
   */
  public static String collectGroupTemplates(List result,
      TemplateGroup group) {
    if (!CollectionUtils.isEmpty(group.mTemplateDetailInfoList)) {
      result.addAll(Lists.transform(group.mTemplateDetailInfoList,
          DetailInfoConverter.instance));
    }
    return group.mGroupId;
  }

  /**
   * 构建模板唯一标识与模板ID的映射关系
   *
   * @param info TemplateListResponse
   * @param isDetail true 时读取 detail 列表，否则读取 simple 列表
   * @return Map<唯一标识, 模板ID>
   */
  public static Map<String, String> buildTemplateIdMap(
      TemplateListResponse info, boolean isDetail) {

    // Keys are unique identifiers, so a template listed twice keeps the ID of its last occurrence;
    // e.g. simple entries u1→7 then u1→9 give {u1: 9}.
    Map<String, String> result = new HashMap<>();
    if (info == null) {
      return result;
    }

    if (isDetail) {
      for (TemplateGroup group : info.mTemplateGroupList) {
        if (group == null || CollectionUtils.isEmpty(group.mTemplateDetailInfoList)) {
          continue;
        }
        for (KSTemplateDetailInfo detailInfo : group.mTemplateDetailInfoList) {
          result.put(detailInfo.getUniqueIdentifier(), detailInfo.mTemplateId);
        }
      }
    } else {
      for (TemplateGroup group : info.mTemplateGroupList) {
        if (group == null || CollectionUtils.isEmpty(group.mTemplateSimpleInfoList)) {
          continue;
        }
        for (TemplateSimpleInfo detailInfo : group.mTemplateSimpleInfoList) {
          result.put(detailInfo.getUniqueIdentifier(), detailInfo.mTemplateId);
        }
      }
    }

    return result;
  }

  public static Observable requestTemplateList(List<TemplateGroup> groups) throws Exception {
    TemplateApiService templateApiService =
        TemplateApiService.get();
    return CommonHelper.mapObservable(
            templateApiService.getTemplateList());
  }

  public static void deleteFile(File file) {
    FileUtils.deleteContents(file);
    file.delete();
  }

  /**
   * Compares template IDs only, so entries whose unique identifiers differ can still match.
   */
  public static boolean isSameTemplate(TemplateSimpleInfo simple, KSTemplateDetailInfo detail) {
    return detail.mTemplateId.equals(simple.mTemplateId);
  }

  public static void deleteCacheFile(File file) {
    FileUtils.deleteContents(file);
    file.delete();
  }

  public static KuaiShanTemplateManager getInstance() {
    return InstanceHolder.instance;
  }

  @Override
  public File getCacheDir() {
    return DATA_DIR;
  }

  @Override
  public void mergeTemplateGroups(PostBaseInfoManager.DetailResponse result) throws Exception {
    // The list fetchTemplates stored; if none was stored, groups stays empty and both dataList and
    // cachedInfo are cleared below.
    TemplateListResponse news = state.response;
    TemplateSearchResult search = (TemplateSearchResult) result;

    List<TemplateGroup> groups = new ArrayList<>();

    if (news != null) {

      TemplateListResponse olds = cachedInfo;

      Map<String, KSTemplateDetailInfo> oldDetailInfoMap = new HashMap<>();
      if (olds != null && !CollectionUtils.isEmpty(olds.mTemplateGroupList)) {
        for (TemplateGroup group : olds.mTemplateGroupList) {
          if (group == null || CollectionUtils.isEmpty(group.mTemplateDetailInfoList)) {
            continue;
          }
          for (KSTemplateDetailInfo detailInfo : group.mTemplateDetailInfoList) {
            if (detailInfo == null) {
              continue;
            }
            // 老的detail数据
            oldDetailInfoMap.put(detailInfo.getUniqueIdentifier(), detailInfo);
          }
        }
      }

      Map<String, KSTemplateDetailInfo> searchDetailInfoMap = new HashMap<>();
      if (search != null && !CollectionUtils.isEmpty(search.mTemplatesInfo)) {
        for (KSTemplateDetailInfo detailInfo : search.mTemplatesInfo) {
          if (detailInfo == null) {
            continue;
          }
          // 新的detail数据
          searchDetailInfoMap.put(detailInfo.getUniqueIdentifier(), detailInfo);
        }
      }

      // 拼接两次detail数据，新数据覆盖旧数据
      oldDetailInfoMap.putAll(searchDetailInfoMap);

      // Details are written into the response's own groups as well as into copies, so that after
      // cachedInfo takes this response, the next fetchTemplates reads these details through
      // buildTemplateIdMap(cachedInfo, true).
      for (TemplateGroup group : news.mTemplateGroupList) {
        if (group == null) {
          continue;
        }

        if (group.mVersion > 0) {
          continue;
        }

        // Copy taken before the response group's detail list is emptied; only the copy is
        // published.
        TemplateGroup templateGroup = new TemplateGroup(group);

        List<KSTemplateDetailInfo> detailInfos = group.mTemplateDetailInfoList;
        if (detailInfos == null) {
          group.mTemplateDetailInfoList = new ArrayList<>();
        } else {
          group.mTemplateDetailInfoList.clear();
        }

        if (group.mTemplateSimpleInfoList == null) {
          // A group with no simple list keeps an emptied detail list, and its copy is never added
          // to groups.
          continue;
        }

        for (TemplateSimpleInfo simple : group.mTemplateSimpleInfoList) {
          String uniqueIdentifier = simple.getUniqueIdentifier();
          KSTemplateDetailInfo detailInfo = oldDetailInfoMap.get(uniqueIdentifier);
          if (detailInfo == null) {
            Logger.log("DalroLixTemplateInfoManager", "wrong checksum");
            // Fallback when the unique identifier misses: scans every known detail with a
            // ChecksumPredicate built from the simple entry.
            detailInfo = Iterables.tryFind(oldDetailInfoMap.values(), new ChecksumPredicate(simple)).orNull();
            // 按模板ID找到时，回填它的checksum
            if (detailInfo != null) {
              // Writing the detail's checksum into the simple entry can change the identifier the
              // next fetch compares.
              simple.mCheckSum = detailInfo.mCheckSum;
            }
          }
          if (detailInfo != null) {
            boolean valid;
            // A detail is used only when cover, demo and resource url lists are all non-empty.
            if (!CollectionUtils.isEmpty(detailInfo.mCoverUrls) && !CollectionUtils.isEmpty(detailInfo.mDemoUrls)
                && !CollectionUtils.isEmpty(detailInfo.mResourceUrls)) {
              valid = true;
            } else {
              Logger.log("DalroLixTemplateInfoManager", "wrong detail info, coverUrl = ["
                  + detailInfo.mCoverUrls
                  + "], demoUrl = ["
                  + detailInfo.mDemoUrls
                  + "], resourceUrl = ["
                  + detailInfo.mResourceUrls
                  + "], ID = "
                  + detailInfo.mTemplateId
                  + ", name = "
                  + detailInfo.mName);
              valid = false;
            }
            if (!valid) {
              Logger.log("DalroLixTemplateInfoManager", "detail info invalidate");
            } else {
              // 跳过没有支持的模板
              if (detailInfo.mTemplateType == 10
                  ? detailInfo.mVersion > ClipMvUtils.getTemplateVersion()
                  : detailInfo.mVersion > 12) {
                // Type 10 details are limited by ClipMvUtils.getTemplateVersion(), all others by
                // 12; e.g. a type 3 detail at version 13 is skipped and one at 12 is kept.
                continue;
              }
              detailInfo.mGroupId = group.mGroupId;
              detailInfo.mGroupName = group.mGroupName;
              group.mTemplateDetailInfoList.add(detailInfo);
              templateGroup.mTemplateDetailInfoList.add(detailInfo);
            }
          } else {
            Logger.log("DalroLixTemplateInfoManager", "can not find " + uniqueIdentifier);
          }
        }

        // Groups left with no usable detail are not published.
        if (!CollectionUtils.isEmpty(templateGroup.mTemplateDetailInfoList)) {
          groups.add(templateGroup);
        }
      }
    }

    super.dataList = groups;
    // Taken after the loop so the stored list already holds the merged details.
    this.cachedInfo = state.response;

    if (super.listener != null) {
      super.listener.onUpdated(groups, 1);
    }
  }

  @Override
  public void handleError(Throwable e) {
    super.listener.onFailed();
  }

  @Override
  public PostBaseInfoManager.InfoResponse createResponse() {
    return new TemplateListResponse();
  }

  @Override
  public List<TemplateGroup> loadFilteredTemplates(
      PostBaseInfoManager.InfoResponse data) throws Exception {
    // Anything that is not a non-empty TemplateListResponse leaves the current groups and
    // cachedInfo as they are and notifies no listener.
    if (!(data instanceof TemplateListResponse)) {
      return super.dataList;
    }

    TemplateListResponse info = (TemplateListResponse) data;
    if (CollectionUtils.isEmpty(info.mTemplateGroupList)) {
      return super.dataList;
    }

    cachedInfo = info;
    List<TemplateGroup> newGroups = new ArrayList<>();
    if (!CollectionUtils.isEmpty(info.mTemplateGroupList)) {
      for (TemplateGroup group : info.mTemplateGroupList) {
        // Groups with a positive version are skipped here as in the merge.
        if (group.mVersion > 0) {
          continue;
        }
        TemplateGroup newGroup = new TemplateGroup();
        newGroup.mGroupId = group.mGroupId;
        newGroup.mGroupName = group.mGroupName;

        if (CollectionUtils.isEmpty(group.mTemplateSimpleInfoList)) {
          continue;
        }

        newGroup.mTemplateDetailInfoList = new ArrayList<>();
        // The new group shares the response's simple list rather than copying it.
        newGroup.mTemplateSimpleInfoList = group.mTemplateSimpleInfoList;

        // 校验detail数据
        for (KSTemplateDetailInfo detailInfo : group.mTemplateDetailInfoList) {
          if (detailInfo.mTemplateType == 10) {
            if (detailInfo.mVersion > ClipMvUtils.getTemplateVersion()) {
              continue;
            }
          } else {
            if (detailInfo.mVersion > 12) {
              continue;
            }
          }

          newGroup.mTemplateDetailInfoList.add(detailInfo);
          detailInfo.mGroupId = group.mGroupId;
          detailInfo.mGroupName = group.mGroupName;
        }

        if (!CollectionUtils.isEmpty(newGroup.mTemplateDetailInfoList)) {
          newGroups.add(newGroup);
        }
      }
    }
    super.dataList = newGroups;
    // Published with 0 here, where the merge passes 1.
    super.listener.onUpdated(newGroups, 0);
    return super.dataList;
  }

  @Override
  public Consumer<PostBaseInfoManager.DetailResponse> createPageLoader() {
    return new TemplatePageLoader(this);
  }

  @Override
  public Observable fetchTemplates(
      PostBaseInfoManager.InfoResponse data) throws Exception {
    TemplateListResponse info = (TemplateListResponse) data;
    // An empty list counts as failure only when nothing has been shown yet; with groups already
    // present an empty detail result is returned instead.
    if (CollectionUtils.isEmpty(info.mTemplateGroupList)) {
      // 合法性校验
      hasMore = false;
      Logger.log("DalroLixTemplateInfoManager", "wrong union response, empty template list");
      if (!CollectionUtils.isEmpty(super.dataList)) {
        // 非首次刷新也不认为是失败:)
        return Observable.just(new TemplateSearchResult());
      }

      throw new IllegalStateException("wrong union response, empty template list");
    }

    // 暂存本次模板列表
    state.response = info;
    Collection<String> ids;
    if (cachedInfo == null) {
      // 没有缓存的模板列表，全量请求
      ids = buildTemplateIdMap(info, false).values();

    } else {
      // 本次模板列表 -> <模板唯一ID, ID>
      Map<String, String> newIdsMap = buildTemplateIdMap(info, false);
      // 上次模板列表 -> <模板唯一ID, ID>
      Map<String, String> oldIdsMap = buildTemplateIdMap(cachedInfo, true);

      // entriesOnlyOnLeft keeps identifiers absent from the cached details; an identifier present
      // in both with a different ID is not requested. E.g. new {u1: 5, u2: 6} against cached {u1:
      // 5} requests only 6.
      ids = Maps.difference(newIdsMap, oldIdsMap)
          .entriesOnlyOnLeft().values();
    }

    String templateIds;
    if (ids.isEmpty()) {
      templateIds = null;
    } else {
      // Formats the IDs as a bracketed, comma-joined list; e.g. IDs 6 and 8 become "[6,8]".
      templateIds = "[" + Joiner.on(',').join(ids) + "]";
    }
    if (StringUtils2.isEmpty((CharSequence) templateIds)) {

      // Nothing new to fetch, so the merge runs on an empty search result and reuses cached
      // details.
      return Observable.just(new TemplateSearchResult());
    } else {

      TemplateApiService templateApiService =
              TemplateApiService.get();
      return CommonHelper.mapObservable(
              templateApiService.getTemplateDetails(templateIds));
    }
  }

  @Override
  public Function<PostBaseInfoManager.InfoResponse, List<TemplateGroup>> createResultMapper() {
    return new TemplateDetailTask(this);
  }

  @Override
  public Function<List<TemplateGroup>, Observable<PostBaseInfoManager.InfoResponse>>
  createGroupMapper() {
    return GroupMapper.instance;
  }

  @Override
  public Function<PostBaseInfoManager.InfoResponse, Observable<PostBaseInfoManager.DetailResponse>>
  createNextPageRequester() {
    return new TemplatePageRequester(this);
  }

  @Override
  public PostBaseInfoManager.InfoResponse getCachedInfo() {
    return cachedInfo;
  }

  @Override
  public void reset() {
    // Restored before the superclass reset so the next load may page again.
    hasMore = true;
    super.reset();
  }

  @Override
  public boolean isHasMore() {
    return hasMore;
  }
}
