package app.order;

import app.model.Province;
import app.reflect.TypeHolder;

import java.util.List;

// Captures the generic type of a province list.
public final class ProvinceListType extends TypeHolder<List<Province>> {
}
