/* Plot options of the UHF Monitor charts: PrimeFaces calls the extender a chart model names (setExtender). */

/* Reader view: small chart of the scans of the last 24 hours on the workstation's colour. */
function readerViewChartExtender() {
    $.extend(true, this.cfg, {
        grid: {background: 'transparent', drawBorder: false, shadow: false, gridLineColor: 'rgba(255,255,255,0.25)'},
        axesDefaults: {showTicks: false},
        seriesDefaults: {shadow: false, showMarker: false, fillAlpha: 0.3},
        legend: {show: false}
    });
}

/* Buffer view: small chart of the pieces in the buffer over the last 24 hours. */
function bufferChartExtender() {
    $.extend(true, this.cfg, {
        grid: {background: 'transparent', drawBorder: false, shadow: false, gridLineColor: '#e8e8e8'},
        axesDefaults: {showTicks: false},
        axes: {xaxis: {label: ''}},
        seriesDefaults: {shadow: false, showMarker: false, fillAlpha: 0.3},
        legend: {show: false}
    });
}

/* Buffer details and the detailed views. */
function chartExtender() {
    $.extend(true, this.cfg, {
        grid: {background: '#ffffff', drawBorder: false, shadow: false, gridLineColor: '#e8e8e8'},
        axes: {xaxis: {tickRenderer: $.jqplot.CanvasAxisTickRenderer, tickOptions: {angle: -50}}},
        seriesDefaults: {shadow: false, markerOptions: {size: 5}},
        legend: {show: false}
    });
}
