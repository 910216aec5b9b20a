// Stand-in for the private helper library's ReqParams: the params, headers and files of a request.
package com.lidroid.mutils.network;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReqParams {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> heads = new LinkedHashMap<>();
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    /** A null value is sent as "". */
    public void addParam(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void addParam(String key, File file) {
        fileList(key).add(file);
    }

    public void addParams(String key, List<File> list) {
        if (list != null) {
            fileList(key).addAll(list);
        }
    }

    public void addHead(String key, String value) {
        heads.put(key, value == null ? "" : value);
    }

    private List<File> fileList(String key) {
        List<File> list = files.get(key);
        if (list == null) {
            list = new ArrayList<>();
            files.put(key, list);
        }
        return list;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeads() {
        return heads;
    }

    public Map<String, List<File>> getFiles() {
        return files;
    }
}
