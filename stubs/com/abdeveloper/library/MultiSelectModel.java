package com.abdeveloper.library;

/**
 * Stand-in for the multi-select dialog library's item (the library is not served by any
 * registry): one row of a {@link MultiSelectDialog}, an id and the name shown.
 */
public class MultiSelectModel {

    private final Integer id;
    private final String name;

    public MultiSelectModel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
