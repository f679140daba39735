package app.order;

import app.model.Province;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Captures the generic type of a province list.
public final class ProvinceListType extends TypeToken<List<Province>> {
}
