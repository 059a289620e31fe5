/*
 * Holds a city list and string-keyed groups of city lists.
 */
package nearby.roam.model;

import java.util.List;

import app.shared.feature.city.model.CityInfo;
import androidx.collection.ArrayMap;

public class CityCacheState {
  public List<CityInfo> cities;


  public ArrayMap<String, List<CityInfo>> cityGroups = new ArrayMap();
}
