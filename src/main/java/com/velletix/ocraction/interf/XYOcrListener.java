package com.velletix.ocraction.interf;

import com.velletix.ocraction.entity.Image;

import java.util.List;
import java.util.Map;

/**
 * OCR识别流程回调
 */
public interface XYOcrListener {
    /**
     * 准备就绪回调
     */
    void onReady();

    /**
     * 检测过程中的状态回调
     *
     * @param map 检测的状态和数据
     */
    void onStatusChanged(Map<String, Object> map);

    /**
     * 采集到的图片回调
     *
     * @param images 采集到的图片
     */
    void onCollectedImages(List<Image> images);



    /**
     * 结束回调
     *
     * @param data 返回结果集
     */
    void onFinish(Map<String, Object> data);

}
