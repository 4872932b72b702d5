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
            return Double.compare(upper1, upper2);
        }catch (Exception e){
            // An entry whose number fails to parse, including a null number, sorts after every
            // entry that parses; two such entries count as equal.
            return Boolean.compare(parses(o2.getSubQuestionNo()), parses(o1.getSubQuestionNo()));
        }

    }

    private static boolean parses(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
