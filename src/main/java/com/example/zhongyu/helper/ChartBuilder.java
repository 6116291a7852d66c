/*
 * Builds ECharts option objects (GsonOption) for four chart kinds: one line, one bar set, bars
 * plus a line on two Y axes, and two grouped bar sets. Every method follows the same order: legend
 * and axis-triggered tooltip, a grid with fixed margins, a value Y axis named with the unit, a
 * category X axis holding xData, then the series filled from the data arrays. Each call builds a
 * new option; the only state shared between calls is useAreaStyle.
 */
package com.example.zhongyu.helper;

import android.util.Log;

import com.github.abel533.echarts.AxisPointer;
import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.Legend;
import com.github.abel533.echarts.axis.Axis;
import com.github.abel533.echarts.axis.AxisLabel;
import com.github.abel533.echarts.axis.AxisLine;
import com.github.abel533.echarts.axis.AxisTick;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.NameLocation;
import com.github.abel533.echarts.code.PointerType;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Bar;
import com.github.abel533.echarts.series.Line;
import com.github.abel533.echarts.style.LineStyle;
import com.github.abel533.echarts.style.TextStyle;

import java.util.List;

/**
 * 图表Option构建器
 */

public class ChartBuilder {
    /**
     * Chooses the look in createLineChartOption: true fills the area under the line, false draws a
     * plain line with a shadow. Nothing in this class assigns it, so the area branch is the one
     * taken.
     */
    private static boolean useAreaStyle = true;

    /**
     * 获取单折线图Option
     *
     * @param xData      X轴数据
     * @param chartData  数据
     * @param nameString 单位名称
     * @param type       类型
     */
    public static GsonOption createLineChartOption(Object[] xData, Object[] chartData, String nameString, String type) {
        GsonOption option = new GsonOption();
        // The legend entry and the series name are both type, which is how ECharts links the
        // legend item to the line.
        option.legend(type);
        option.tooltip().trigger(Trigger.axis);
        // In an ECharts grid, x is the left margin, y the top and y2 the bottom, here 50 each,
        // leaving room for the Y labels, the unit name and the X labels.
        Grid grid = new Grid();
        grid.setX(50);
        grid.setY(50);
        grid.setY2(50);
        option.grid(grid);

        Log.i("zly", "getLineChartOptions: " + nameString + ",type==" + type);
        //Y轴
        ValueAxis yAxis = new ValueAxis();
        // The unit is prefixed with "单位：" (unit), and NameLocation.end draws this name at the far
        // end of the axis.
        yAxis.setName("单位：" + nameString);
        // splitNumber 4 asks ECharts for about four intervals; the real count can differ because
        // ECharts rounds to neat tick values.
        yAxis.setSplitNumber(4);
        AxisLine yAxisLine = new AxisLine().show(true).
                lineStyle(new LineStyle().color("rgba(79,140,218,1)"));
        yAxisLine.setOnZero(true);
        yAxis.setAxisLine(yAxisLine);
        AxisTick yAxisTick = new AxisTick().show(false);
        yAxisTick.setInside(true);
        yAxis.setAxisTick(yAxisTick);
        AxisLabel yAxisLabel = new AxisLabel();
        yAxisLabel.textStyle().color("#000");
        yAxis.setAxisLabel(yAxisLabel);
        yAxis.setNameLocation(NameLocation.end);
        option.yAxis(yAxis);

        //x轴
        Axis xAxis = new CategoryAxis();
        xAxis.axisLine().onZero(true);
        xAxis.boundaryGap(true);
        xAxis.data(xData);
        option.xAxis(xAxis);

        // smooth(false) keeps straight segments between points in both branches below.
        Line line = new Line();

        if (useAreaStyle) {
            ((Line) line.smooth(false).name(type).data(chartData)).areaStyle();//面积图
        } else {
            ((Line) line.smooth(false).name(type).data(chartData)).
                    itemStyle().normal().lineStyle().shadowColor
                            ("rgba(0,0,0,0.4)");//曲线图+阴影
        }
        option.series(line);
        return option;
    }

    /**
     * 获取柱状图Option
     *
     * @param xData      X轴数据
     * @param chartData  数据
     * @param nameString 单位名称
     * @param type       类型
     */
    public static GsonOption createBarChartOption(Object[] xData, Object[] chartData, String nameString, String type) {
        GsonOption option = new GsonOption();
        // Same frame as the line chart, but the Y axis keeps ECharts defaults for its line, ticks
        // and labels.
        option.legend(type);
        option.tooltip().trigger(Trigger.axis);
        Grid grid = new Grid();
        grid.setX(50);
        grid.setY(50);
        grid.setY2(50);
        option.grid(grid);

        //Y轴
        ValueAxis yAxis = new ValueAxis();
        yAxis.setName("单位：" + nameString);
        yAxis.setNameLocation(NameLocation.end);
        option.yAxis(yAxis);

        //x轴
        Axis xAxis = new CategoryAxis();
        xAxis.axisLine().onZero(true);
        xAxis.boundaryGap(true);
        xAxis.data(xData);
        option.xAxis(xAxis);

        new AxisPointer().type(PointerType.shadow).show();

        Bar bar = new Bar();//构建bar
        ((Bar) bar.data(chartData)).name(type);

        option.series(bar); //Bar对象填充到option的series中

        return option;
    }

    /**
     * 获取柱状图加折线图Option
     *
     * @param xData      X轴数据
     * @param chartData  柱状图数据
     * @param chartData_2 折线图数据
     * @param nameString 两个Y轴的单位名称
     * @param type       类型
     */
    public static GsonOption createDualAxisChartOption(Object[] xData, Object[] chartData, Object[] chartData_2, List<String> nameString, List<String> type) {
        // type must hold at least two names, the bar's first and the line's second, and nameString
        // two units in the same order; fewer entries make get throw.
        GsonOption option = new GsonOption();
        Legend legend = new Legend();
        legend.setData(type);
        legend.setTextStyle(new TextStyle().fontSize(12).color("#000"));
        option.setLegend(legend);
        option.tooltip().trigger(Trigger.axis);
        Grid grid = new Grid();
        grid.setX(30);
        grid.setY(50);
        grid.setY2(50);
        option.grid(grid);

        //Y轴1
        ValueAxis yAxis = new ValueAxis();
        yAxis.setName("单位：" + nameString.get(0));
        yAxis.setSplitNumber(5);
        AxisLine yAxisLine = new AxisLine();
        yAxisLine.setOnZero(true);
        yAxisLine.show(true).lineStyle(new LineStyle().color("rgba(79,140,218,1)"));
        yAxis.setAxisLine(yAxisLine);
        AxisTick yAxisTick = new AxisTick().show(true);
        yAxisTick.setInside(false);
        yAxis.setAxisTick(yAxisTick);
        AxisLabel yAxisLabel = new AxisLabel();
        yAxisLabel.textStyle().color("#000");
        yAxis.setAxisLabel(yAxisLabel);
        yAxis.setNameLocation(NameLocation.end);

        //Y轴2
        ValueAxis yAxis2 = new ValueAxis();
        yAxis2.setName("单位：" + nameString.get(1));
        yAxis2.setSplitNumber(5);
        AxisLine yAxisLine2 = new AxisLine();
        yAxisLine2.setOnZero(true);
        yAxisLine2.show(true).lineStyle(new LineStyle().color("rgba(79,140,218,1)"));
        yAxis2.setAxisLine(yAxisLine2);
        AxisTick yAxisTick2 = new AxisTick().show(true);
        yAxisTick2.setInside(false);
        yAxis2.setAxisTick(yAxisTick2);
        AxisLabel yAxisLabel2 = new AxisLabel();
        yAxisLabel2.textStyle().color("#000");
        yAxis2.setAxisLabel(yAxisLabel2);
        yAxis2.setNameLocation(NameLocation.end);

        // Order matters: the first Y axis added is index 0 and the second index 1, the numbers the
        // series below refer to through yAxisIndex.
        option.yAxis(yAxis);
        option.yAxis(yAxis2);

        //x轴
        Axis xAxis = new CategoryAxis();
        xAxis.axisLine().onZero(true);
        xAxis.boundaryGap(true);
        xAxis.data(xData);
        option.xAxis(xAxis);

        Bar bar = new Bar();//构建bar
        // yAxisIndex 0 scales the bars on the first unit's axis, while the line uses index 1, so
        // two series in different units each get their own scale.
        bar.data(chartData).name(type.get(0)).yAxisIndex(0);

        Line line = new Line();
        line.smooth(false).name(type.get(1)).data(chartData_2).yAxisIndex(1)
                .itemStyle().normal().lineStyle().shadowColor("rgba(0,0,0,0.4)");//曲线图+阴影

        option.series(bar, line); //Bar对象填充到option的series中

        return option;
    }

    /**
     * 获取分组柱状图Option
     *
     * @param xData      X轴数据
     * @param chartData  第一组数据
     * @param chartData_2 第二组数据
     * @param nameString 单位名称
     * @param type       类型
     */
    public static GsonOption createGroupedBarChartOption(Object[] xData, Object[] chartData, Object[] chartData_2, String nameString, List<String> type) {
        GsonOption option = new GsonOption();

        // The shadow axis pointer is set on the tooltip, so hovering a category shades its whole
        // band across both bars.
        AxisPointer axisPointer = new AxisPointer();
        axisPointer.setType(PointerType.shadow);

        Legend legend = new Legend();
        legend.setData(type);
        legend.setTextStyle(new TextStyle().fontSize(12).color("#000"));
        option.setLegend(legend);
        option.tooltip().trigger(Trigger.axis).setAxisPointer(axisPointer);
        Grid grid = new Grid();
        grid.setX(50);
        grid.setY(50);
        grid.setY2(50);
        option.grid(grid);

        //Y轴1
        ValueAxis yAxis = new ValueAxis();
        // One unit for both groups, so both bar series share this single Y axis.
        yAxis.setName("单位：" + nameString);
        yAxis.setSplitNumber(5);
        AxisLine yAxisLine = new AxisLine();
        yAxisLine.setOnZero(true);
        yAxisLine.show(true).lineStyle(new LineStyle().color("rgba(79,140,218,1)"));
        yAxis.setAxisLine(yAxisLine);
        AxisTick yAxisTick = new AxisTick().show(false);
        yAxisTick.setInside(true);
        yAxis.setAxisTick(yAxisTick);
        AxisLabel yAxisLabel = new AxisLabel();
        yAxisLabel.textStyle().color("#000");
        yAxis.setAxisLabel(yAxisLabel);
        yAxis.setNameLocation(NameLocation.end);
        option.yAxis(yAxis);

        //x轴
        Axis xAxis = new CategoryAxis();
        xAxis.axisLine().onZero(true).lineStyle(new LineStyle().color("rgba(79,140,218,1)"));
        xAxis.boundaryGap(true);
        xAxis.data(xData);
        AxisLabel axisLabel = new AxisLabel();
        axisLabel.textStyle().color("#000");
        xAxis.setAxisLabel(yAxisLabel);
        option.xAxis(xAxis);

        // Two Bar series on one category axis are drawn side by side in each category, chartData
        // first; type names them and needs at least two entries.
        Bar bar = new Bar();//构建bar
        bar.data(chartData).name(type.get(0));

        Bar bar2 = new Bar();
        bar2.data(chartData_2).name(type.get(1));

        option.series(bar, bar2).addDataAnimation();

        return option;
    }


}
