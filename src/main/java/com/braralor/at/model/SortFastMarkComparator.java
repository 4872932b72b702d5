package com.braralor.at.model;

import java.util.Comparator;

public class SortFastMarkComparator implements Comparator<GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean> {
    /**
     * Orders by the sub-question number parsed as a double. For example, "1.10" parses to 1.1, so
     * it sorts before "1.2".
     */
    @Override
    public int compare(GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean o1, GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean o2) {
        try{
            double upper1 = Double.parseDouble(o1.getSubQuestionNo());
            double upper2 = Double.parseDouble(o2.getSubQuestionNo());
            return upper1>upper2?1:((upper1<upper2)?-1:0);
        }catch (Exception e){
            // If either number fails to parse, including a null number, the two entries count as
            // equal.
            return 0;
        }

    }
}
