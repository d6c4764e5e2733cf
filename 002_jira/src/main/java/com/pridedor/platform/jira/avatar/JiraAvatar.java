/*
 * Builds a map from size strings such as 32x32 to avatar URIs. It asks an AvatarUriProvider for
 * each Jira avatar size of at most 48 pixels and wraps each answer in a JiraAvatar, which derives
 * the map key from the size.
 */
package com.pridedor.platform.jira.avatar;

import com.atlassian.jira.avatar.Avatar;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.net.URI;
import java.util.Map;

public class JiraAvatar {
  private static final String AVATAR_SIZE_STRING = "%dx%d";

  private Avatar.Size size;
  private URI uri;

  public JiraAvatar(Avatar.Size size, URI uri) {
    this.size = size;
    this.uri = uri;
  }

  /**
   * Avatars are square, so the one pixel count fills both dimensions: 48 pixels gives 48x48.
   */
  public String getSizeString() {
    int px = this.size.getPixels();
    return String.format(AVATAR_SIZE_STRING, px, px);
  }

  public URI getUri() {
    return this.uri;
  }

  public static Map<String, URI> getAvatarUrlBySize(AvatarUriProvider avatarLoader) {
    Map<String, URI> avatarUrls = Maps.newHashMap();
    // Only sizes passing lowResolution are requested, so larger sizes never reach the provider.
    for (Avatar.Size size : Iterables.filter(Lists.newArrayList(Avatar.Size.values()), lowResolution())) {
      JiraAvatar avatar = new JiraAvatar(size, avatarLoader.get(size));
      avatarUrls.put(avatar.getSizeString(), avatar.getUri());
    }
    return avatarUrls;
  }

  private static Predicate<Avatar.Size> lowResolution() {
    return new Predicate<Avatar.Size>() {
      @Override
      public boolean apply(Avatar.Size size) {
        // The bound is inclusive, so a 48-pixel size is kept.
        return size.getPixels() <= 48;
      }
    };
  }

}
