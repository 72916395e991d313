/*
 * Builds barcode label reports with JasperReports from a cached BarcodeLayout. It loads a shared
 * JRXML template, sizes the page from the layout, and finds each summary-band element by the key
 * "txt" plus the field name, then positions and styles it or hides it. Fields named "str_…" become
 * new static labels. buildBarcodeReport returns the compiled report in a map. buildAndSaveReport
 * and exportBarcodePdf also fill the report, export it to PDF and save the compiled report as a
 * .rep file when the PDF has bytes. barcodeSetting is shared state: printCustomBarcode,
 * setBarcodeSetting or buildAndSaveReport must set it before buildBarcodeReport reads it.
 */
package com.as.client.asui.common;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

import net.sf.jasperreports.components.barcode4j.Code128Component;
import net.sf.jasperreports.components.barcode4j.ErrorCorrectionLevelEnum;
import net.sf.jasperreports.components.barcode4j.QRCodeComponent;
import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.component.Component;
import net.sf.jasperreports.engine.design.JRCompiler;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignComponentElement;
import net.sf.jasperreports.engine.design.JRDesignElement;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignRectangle;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JRJdtCompiler;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.type.ModeEnum;
import net.sf.jasperreports.engine.type.RotationEnum;
import net.sf.jasperreports.engine.type.SplitTypeEnum;
import net.sf.jasperreports.engine.util.JRSaver;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.openide.util.Exceptions;

import com.as.common.messages.BarcodeLayout;
import com.as.common.messages.BarcodeLayoutField;
import com.as.common.messages.BarcodeConfig;
import com.as.common.utils.StringTools;
import com.as.report.BarcodeTemplateLoader;

public final class BarcodeReportPrinter {
    private final ClientSession session = ClientSession.getInstance();
    private final DateFormatter settings = session.getSettingsObject();
    /**
     * Layout that the builders read. When it is null, buildBarcodeReport shows "Setting not found"
     * and returns null.
     */
    private BarcodeLayout barcodeSetting;
    /**
     * Rows from the last printCustomBarcode call, passed on to BarcodePrinter.
     */
    private Vector records;
    private static BarcodeReportPrinter instance = null;
    
    /**
     * Hands this instance to a new BarcodeReportListener; the listener reference is not kept in
     * this class.
     */
    public BarcodeReportPrinter() {
        new BarcodeReportListener(this);
    }
    
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static BarcodeReportPrinter getInstance() {
        if (instance == null) {
            instance = new BarcodeReportPrinter();
        }
        return instance;
    }

    /**
     * Looks up the layout under the trimmed printer name and stores it with the records. It then
     * prints through BarcodePrinter with a config that turns every print flag on, sets the rate to
     * zero and asks for one copy. The cache lookup can return null, which leaves barcodeSetting
     * null for later builds.
     */
    public final void printCustomBarcode(Vector records, String printerName) {
        if(printerName!=null){
            // The name is trimmed before the lookup, so "label1 " and "label1" find the same
            // layout.
            barcodeSetting=(BarcodeLayout)ClientCache.getInstance().getBarcodeLayouts().get(printerName.trim());
            this.records=records;
            BarcodePrinter barcodePrinter = new BarcodePrinter();
            BarcodeConfig barcodeConfig = new BarcodeConfig();
            barcodeConfig.setRate(BigDecimal.ZERO);
            barcodeConfig.setPrintItem(true);
            barcodeConfig.setShowItemCode(true);
            barcodeConfig.setPrintValue(true);
            barcodeConfig.setPrintBarcode(true);
            barcodeConfig.setPrintMeasureUnit(true);
            barcodeConfig.setPrintBatchQty(true);
            barcodeConfig.setPrintSimpleDate(true);
            barcodeConfig.setPrintMrp(true);
            barcodeConfig.setPrintBorder(true);
            barcodeConfig.setCopies(1L);
            barcodeConfig.setOldName("CUSTOM_BARCODE");
            barcodePrinter.printForConfig(this.records, barcodeConfig);
        }else{
            DialogUtils.showError(session.getFrame(),"Setting not found");
        }
    }
    
    /**
     * Returns a map whose "report" entry holds the compiled JasperReport. When showDialog is true,
     * the map also holds the selected params. It returns null without a layout. If loading or
     * compiling throws JRException, an error dialog is shown and the map has no "report" entry.
     */
    public final HashMap buildBarcodeReport(HashMap params, Boolean showDialog) {
       HashMap comp=new HashMap();
        HashSet necessaryElements=new HashSet();
        if (barcodeSetting == null) {
            DialogUtils.showError(session.getFrame(), "Setting not found");
            return null;
        }else{
            try {
                // The template stream is closed in the finally block even when XML parsing throws.
                InputStream input = BarcodeTemplateLoader.getInstance().getTemplateStream();
                JasperDesign jasperDesign;
                try {
                    jasperDesign = JRXmlLoader.load(input);
                } finally {
                    closeQuietly(input);
                }
                // Layout sizes are turned into text and passed to DateFormatter.parseAmount,
                // converted with toPageUnits, then cut to an int. The column width is fixed at 1.
                jasperDesign.setPageHeight(ComponentUtils.getInstance().toPageUnits(DateFormatter.parseAmount(barcodeSetting.getPageHeight()+"")).intValue());
                jasperDesign.setColumnWidth(1);
                jasperDesign.setPageWidth(ComponentUtils.getInstance().toPageUnits(DateFormatter.parseAmount(barcodeSetting.getPageWidth()+"")).intValue());
                
                JRBand SummarrycloneBand = jasperDesign.getSummary();
                JRDesignBand design=(JRDesignBand)jasperDesign.getSummary();
                // The band is one unit shorter than the page, which leaves room for the top margin
                // of 1 set below. For example, a 300-unit page gives a 299-unit band plus 1 margin
                // and 0 bottom margin.
                design.setHeight(jasperDesign.getPageHeight() - 1);
                
                 int BandHeight = SummarrycloneBand.getHeight();
                jasperDesign.setTopMargin(1);
                int TopMargin = jasperDesign.getTopMargin();
                
                int x1 = 0;
                jasperDesign.setBottomMargin(x1);
                
                SummarrycloneBand.setSplitType(SplitTypeEnum.STRETCH);
                
                ArrayList<BarcodeLayoutField> fields = barcodeSetting.getFields();
                // Each layout field is matched to the template element keyed "txt" plus its name;
                // a field named MRP uses "txtMRP". Fields without a matching element are skipped
                // here, and only matched keys go into necessaryElements.
                for (BarcodeLayoutField field : fields) {
                    JRDesignElement tempElement = (JRDesignElement) SummarrycloneBand.getElementByKey("txt"+field.getName());
                    if(tempElement!=null){
                        necessaryElements.add("txt"+field.getName());
                        // Only the names Barcode, img_QR and QR are handled as component elements,
                        // and only a Code128 component among them gets module width 1.0. Every
                        // other matched element must be a JRDesignTextField, or the cast throws
                        // ClassCastException.
                        if(field.getName().equals("Barcode") || field.getName().equals("img_QR") || field.getName().equals("QR")){
                            JRDesignComponentElement barcodeElement = (JRDesignComponentElement) tempElement;
                            if(barcodeElement.getComponent() instanceof Code128Component){
                                Code128Component component=(Code128Component) barcodeElement.getComponent();
                                component.setModuleWidth(1.0);
                                barcodeElement.setComponent(component);
                            }
                        }else{
                            ((JRDesignTextField) tempElement).setBlankWhenNull(true);
                            ((JRDesignTextField) tempElement).setHorizontalTextAlign(toHorizontalAlign(field.getAlignment()));
                            // A field with no ROTATION entry uses "N", which toRotation maps to
                            // NONE through its default case.
                            String ROTATION = field.getExtra().getOrDefault("ROTATION", "N").toString();
                            ((JRDesignTextField) tempElement).setRotation(toRotation(ROTATION));
                        }
                        // Position and size come from the layout. intValue drops any fraction, so
                        // 12.7 becomes 12.
                        tempElement.setX(DateFormatter.parseAmount(field.getX() + "").intValue());
                        tempElement.setY(DateFormatter.parseAmount(field.getY() + "").intValue());
                        tempElement.setWidth(DateFormatter.parseAmount(field.getWidth() + "").intValue());
                        tempElement.setHeight(DateFormatter.parseAmount(field.getHeight() + "").intValue());
                        // Writes the field's name and final geometry to standard output.
                        String string = field.getName() + " " + tempElement.getX() + " " + tempElement.getY()+ " " + tempElement.getHeight() + " " + tempElement.getWidth();
                        System.out.println(string+"");
                    }
                }
               
                // Hide every template element that the layout does not use
                JRDesignExpression disableExpression=new JRDesignExpression();
                // This expression is always false, so any element that gets it is never printed.
                // An element with a null key is also hidden, because null was never added to the
                // set.
                disableExpression.setText("new Boolean(false)");
                
                // This runs before the static labels are added, so those labels are not in the
                // band yet and are never hidden.
                for (JRElement element : SummarrycloneBand.getElements()) {
                    if (!necessaryElements.contains(element.getKey())) {
                        ((JRDesignElement)element).setPrintWhenExpression(disableExpression);
                    }
                }
                
                // Fields whose name starts with "str_" become static labels
                Vector<BarcodeLayoutField> labelFields = new Vector<BarcodeLayoutField>(fields.stream()
                    .filter(field -> field.getName().startsWith("str_")).collect(Collectors.toList()));
                   // The label text is the field name with "str_" removed, so "str_MRP:" prints
                   // "MRP:". replace removes every occurrence, not just the prefix. This builder
                   // uses a fixed Arial 15 font for labels.
                   for (BarcodeLayoutField field : labelFields) {
                       JRDesignStaticText staticText = new JRDesignStaticText();

                        staticText.setX(DateFormatter.parseAmount(field.getX() + "").intValue());
                        staticText.setY(DateFormatter.parseAmount(field.getY() + "").intValue());
                        staticText.setWidth(DateFormatter.parseAmount(field.getWidth() + "").intValue());
                        staticText.setHeight(DateFormatter.parseAmount(field.getHeight() + "").intValue());
                        staticText.setText(field.getName().replace("str_",""));
                        staticText.getFont().setFontName("Arial");
                        staticText.getFont().setFontSize(15f);
                        design.addElement(staticText);
                        String string = field.getName() + " " + staticText.getX() + " " + staticText.getY()+ " " + staticText.getHeight() + " " + staticText.getWidth();
                        System.out.println(string+"");
                    }
                // Copies into comp each params entry whose key is "barcode" or equals some layout
                // field name. With fields MRP and Item and params barcode, MRP and Rate, comp gets
                // barcode and MRP, and Rate is left out. The inner loop may put the same key once
                // per field with the same value. The map is then also stored under "param".
                if(showDialog){
                    ArrayList<String> keySet = new ArrayList<>(params.keySet());
                    for (int j = 0; j < keySet.size(); j++) {
                        for (BarcodeLayoutField field : fields) {
                            if(keySet.get(j).equals("barcode")){
                                comp.put(keySet.get(j),params.get(keySet.get(j)));
                            }
                            if(field.getName().equals(keySet.get(j))){
                                comp.put(keySet.get(j),params.get(keySet.get(j)));
                            }
                        }
                    }
                    comp.put("param", comp);
                }else{
                    fillDefaultParameters(jasperDesign);
                }
                try {
                    // A new JDT compiler with the default context runs on every call. A compile
                    // error shows a dialog with no parent window, and the map is returned without
                    // "report".
                    JRCompiler jrCompiler = new JRJdtCompiler(DefaultJasperReportsContext.getInstance());
                    comp.put("report", jrCompiler.compileReport(jasperDesign));
                } catch (JRException ex) {
                    DialogUtils.showError(null, ex.getMessage());
                }
            } catch (JRException jrException) {
                // Catches JRException from loading the template, so no report is compiled in that
                // case.
                DialogUtils.showError(session.getFrame(), "Error in printing " + jrException.getMessage());
            }
        }
        return comp;
    }
    
    
    /**
     * Maps the layout codes C, R and J to centre, right and justified; any other code gives LEFT.
     * A null code makes the string switch throw NullPointerException.
     */
    private static HorizontalTextAlignEnum toHorizontalAlign(String headerJustification) {
        switch (headerJustification) {
            case "C":
                return (HorizontalTextAlignEnum.CENTER);
            case "R":
                return (HorizontalTextAlignEnum.RIGHT);
            case "J":
                return (HorizontalTextAlignEnum.JUSTIFIED);
            default:
                return(HorizontalTextAlignEnum.LEFT);
        }
    }
    /**
     * The code goes through StringTools.normalize before it is matched against U, L and R. Any
     * other value, including the default "N", gives NONE.
     */
    private static RotationEnum toRotation(String newItemDate) {
        switch (StringTools.normalize(newItemDate)) {
            case "U":
                return (RotationEnum.UPSIDE_DOWN);
            case "L":
                return (RotationEnum.LEFT);
            case "R":
                return (RotationEnum.RIGHT);
            default:
                return(RotationEnum.NONE);
        }
    }
    /**
     * Resolves the layout from barcodeConfig's setting id and overwrites barcodeSetting. It
     * returns null when no layout is found. Otherwise it builds the design much like
     * buildBarcodeReport, with all four margins set, an optional border, QR settings and per-field
     * fonts. It then compiles, fills and exports the report, and saves the compiled report when
     * the PDF has bytes. A JRException shows a dialog naming the layout; any other exception is
     * only printed, and the method returns whatever report was compiled by then.
     */
    private JasperReport buildAndSaveReport(BarcodeConfig barcodeConfig) {
        JasperReport report = null;
        HashSet necessaryElements=new HashSet();
        barcodeSetting = (BarcodeLayout) ClientCache.getInstance().getBarcodeLayouts().get(barcodeConfig.getSettingId());
        try {
            if (barcodeSetting == null) {
                return report;
            } else {
                System.out.println("barcodePrint = " + barcodeSetting.getName());
                InputStream input = BarcodeTemplateLoader.getInstance().getTemplateStream();
                JasperDesign jasperDesign;
                try {
                    jasperDesign = JRXmlLoader.load(input);
                } finally {
                    closeQuietly(input);
                }
                jasperDesign.setPageHeight(ComponentUtils.getInstance().toPageUnits(DateFormatter.parseAmount(barcodeSetting.getPageHeight()+"")).intValue());
                jasperDesign.setColumnWidth(1);
                jasperDesign.setPageWidth(ComponentUtils.getInstance().toPageUnits(DateFormatter.parseAmount(barcodeSetting.getPageWidth()+"")).intValue());
                
                JRBand Summarrycloneclone = jasperDesign.getSummary();
                JRDesignBand design=(JRDesignBand)jasperDesign.getSummary();

                jasperDesign.setTopMargin(1);
                jasperDesign.setBottomMargin(0);
                jasperDesign.setLeftMargin(0);
                jasperDesign.setRightMargin(0);
                
                // The band height is the page height minus the top and bottom margins, so a
                // 300-unit page gives 300 − 1 − 0 = 299.
                design.setHeight(jasperDesign.getPageHeight()-jasperDesign.getTopMargin()-jasperDesign.getBottomMargin());
                
                Summarrycloneclone.setSplitType(SplitTypeEnum.STRETCH);
               
                // Draw border
                if (barcodeConfig.isPrintBorder()) {
                    // Define page properties
                    int pageWidth = jasperDesign.getPageWidth();
                    int pageHeight = jasperDesign.getPageHeight();
                    // leftMargin and rightMargin hold the top and bottom margins here, so
                    // realPageHeight is the page height minus the vertical margins.
                    int leftMargin = jasperDesign.getTopMargin();
                    int rightMargin = jasperDesign.getBottomMargin();

                    // Calculate page dimensions excluding margins
                    int realPageWidth = pageWidth - jasperDesign.getLeftMargin() - jasperDesign.getRightMargin();
                    int realPageHeight = pageHeight - leftMargin - rightMargin;

                    // Get the background band or create a new one if not present
                    JRDesignBand backgroundBand = (JRDesignBand) jasperDesign.getBackground();
                    // A background band is created only when the template has none. If the
                    // template already has one, its height is left as it is.
                    if (backgroundBand == null) {
                        backgroundBand = new JRDesignBand();
                        backgroundBand.setHeight(realPageHeight);
                        jasperDesign.setBackground(backgroundBand);
                    }

                    // Define border thickness and input padding
                    float borderThickness = 1;
                    float inputPadding = 2f;
                    // This evaluates to max(2, round(2f)) = 2, the gap on every side. With a 200 ×
                    // 300 page, the rectangle is 196 wide and 299 − 4 = 295 high.
                    int inputMargin = Math.max(2, Math.round(inputPadding));

                    // Create the rectangle
                    JRDesignRectangle rectangle = new JRDesignRectangle();
                    rectangle.setX(inputMargin);
                    rectangle.setY(inputMargin);
                    rectangle.setWidth(realPageWidth - (inputMargin * 2));
                    rectangle.setHeight(realPageHeight - (inputMargin * 2));
                    rectangle.setRadius(3);

                    // Set the rectangle properties
                    rectangle.setMode(ModeEnum.TRANSPARENT);
                    rectangle.getLinePen().setLineWidth(borderThickness);
                    rectangle.getLinePen().setLineColor(Color.BLACK);

                    // Add the rectangle to the background band
                    backgroundBand.addElement(rectangle);
                }
        
                ArrayList<BarcodeLayoutField> fields = barcodeSetting.getFields();
                for (BarcodeLayoutField field : fields) {
                    JRDesignElement tempElement = (JRDesignElement) Summarrycloneclone.getElementByKey("txt"+field.getName());
                    if(tempElement!=null){
                        necessaryElements.add("txt"+field.getName());
                        if(field.getName().equals("Barcode") || field.getName().equals("img_QR") || field.getName().equals("QR")){
                            JRDesignComponentElement barcodeElement = (JRDesignComponentElement) tempElement;
                            Component component = barcodeElement.getComponent();
                            if(component instanceof Code128Component){
                                Code128Component code128Component=(Code128Component) barcodeElement.getComponent();
                                code128Component.setModuleWidth(1.0);
                                barcodeElement.setComponent(code128Component);
                            }else if(component instanceof QRCodeComponent){
                                QRCodeComponent qRCodeComponent=(QRCodeComponent) component;
                                // QR codes get error correction level M and a margin of 2. Other
                                // component types are left as the template defines them.
                                qRCodeComponent.setErrorCorrectionLevel(ErrorCorrectionLevelEnum.M);
                                qRCodeComponent.setMargin(2);
                                barcodeElement.setComponent(qRCodeComponent);
                            }
                        }else{
                            ((JRDesignTextField) tempElement).setBlankWhenNull(true);
                            ((JRDesignTextField) tempElement).setHorizontalTextAlign(toHorizontalAlign(field.getAlignment()));
                            String ROTATION = field.getExtra().getOrDefault("ROTATION", "N").toString();
                            ((JRDesignTextField) tempElement).setRotation(toRotation(ROTATION));
                        }
                        // Every matched element, barcode or text, is forced to black.
                        tempElement.setForecolor(Color.black);
                        tempElement.setX(DateFormatter.parseAmount(field.getX() + "").intValue());
                        tempElement.setY(DateFormatter.parseAmount(field.getY() + "").intValue());
                        tempElement.setWidth(DateFormatter.parseAmount(field.getWidth() + "").intValue());
                        tempElement.setHeight(DateFormatter.parseAmount(field.getHeight() + "").intValue());
                        // Only text fields get font settings: Arial, the layout's font size or 12
                        // when none is set, and the layout's bold flag.
                        if(tempElement instanceof JRDesignTextField){
                            ((JRDesignTextField)tempElement).getFont().setFontName("Arial");
                            ((JRDesignTextField)tempElement).getFont().setFontSize(field.getFontSize() == null ? 12.0f : field.getFontSize().floatValue());
                            ((JRDesignTextField)tempElement).getFont().setBold(field.isBold());
                        }
                    }
                }
               
                // Hide every template element that the layout does not use
                JRDesignExpression disableExpression=new JRDesignExpression();
                disableExpression.setText("new Boolean(false)");
                
                for (JRElement element : Summarrycloneclone.getElements()) {
                    if (!necessaryElements.contains(element.getKey())) {
                        ((JRDesignElement)element).setPrintWhenExpression(disableExpression);
                    }
                }
                
                // Fields whose name starts with "str_" become static labels
                Vector<BarcodeLayoutField> labelFields = new Vector<BarcodeLayoutField>(fields.stream()
                    .filter(field -> field.getName().startsWith("str_")).collect(Collectors.toList()));
                   for (BarcodeLayoutField field : labelFields) {
                       JRDesignStaticText staticText = new JRDesignStaticText();

                        staticText.setX(DateFormatter.parseAmount(field.getX() + "").intValue());
                        staticText.setY(DateFormatter.parseAmount(field.getY() + "").intValue());
                        staticText.setWidth(DateFormatter.parseAmount(field.getWidth() + "").intValue());
                        staticText.setHeight(DateFormatter.parseAmount(field.getHeight() + "").intValue());
                        staticText.setText(field.getName().replace("str_",""));
                        staticText.getFont().setFontName("Arial");
                        staticText.getFont().setFontSize(field.getFontSize() == null ? 12.0f : field.getFontSize().floatValue());
                        staticText.getFont().setBold(field.isBold());
                        design.addElement(staticText);
                        String string = field.getName() + " " + staticText.getX() + " " + staticText.getY()+ " " + staticText.getHeight() + " " + staticText.getWidth();
                        System.out.println(string+"");
                    }

                JRCompiler jrCompiler = new JRJdtCompiler(DefaultJasperReportsContext.getInstance());
                JasperPrint jasperPrint;
                // The report is filled with no parameter map and an EmptyJRDataSource. The
                // exported bytes are only checked for length to decide whether to save.
                Map<String, Object> jasperParameters = null;
                report = jrCompiler.compileReport(jasperDesign);
                jasperPrint = JasperFillManager.fillReport(report, jasperParameters, new EmptyJRDataSource(this));
                byte[] pdfBytes = JasperExportManager.exportReportToPdf(jasperPrint);

                if (pdfBytes.length > 0) {
                    // Save report
                    File tempFile = new File(System.getProperty("netbeans.user") + System.getProperty("file.separator") + "CustomReps");
                    if (!tempFile.exists()) {
                        tempFile.mkdir();
                    }
                    // The file name is barcodeConfig's name passed through StringUtils.toFileName,
                    // with ".rep" added.
                    JRSaver.saveObject(report, tempFile.getAbsolutePath() + "\\" + com.as.common.utils.StringUtils.toFileName(barcodeConfig.getName()) + ".rep");
                    System.out.println("Report compiled and saved successfully.");
                }
                
            }
        } catch (JRException jrException) {
            if (barcodeSetting != null) {
                DialogUtils.showError(null, "Error in '\"" + barcodeSetting.getName() + "'\n" + jrException.getMessage());
            }
        } catch (Exception exception) {
            Exceptions.printStackTrace(exception);
        }
        return report;
    }
    /**
     * Does nothing for a null stream. A close failure is printed and not rethrown, so it cannot
     * hide the result of the load.
     */
    private static void closeQuietly(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                Exceptions.printStackTrace(e);
            }
        }
    }

   /**
    * Lets callers choose the layout that buildBarcodeReport and exportBarcodePdf will read.
    */
   public final void setBarcodeSetting(BarcodeLayout barcodeSetting) {
        this.barcodeSetting = barcodeSetting;
    }

    /**
     * Every queued session message is cast to BarcodeConfig, so any other type throws
     * ClassCastException. Only configs with report id -1 are built and saved.
     */
    final void printPendingBarcodes() {
        Vector vector = ClientSession.getInstance().getMessages();
        for (Iterator iterator = vector.iterator(); iterator.hasNext();) {
            BarcodeConfig barcodeConfig = (BarcodeConfig) iterator.next();
            // The report that buildAndSaveReport returns is discarded; each matching config only
            // causes its own .rep file to be written.
            if ((barcodeConfig).getReportId() == -1) {
                buildAndSaveReport(barcodeConfig);
            }
        }
    }
    
    /**
     * Logs each user-defined parameter's name, class and prompting flag. It pairs String with "",
     * Integer with 0, BigDecimal with 0L, Boolean with false and Date with the current time.
     * Parameters of other types get no entry.
     */
    private static void fillDefaultParameters(JasperDesign jasperDesign) {
        JRParameter[] params= jasperDesign.getParameters();
        Map<String, Object> defaultParameters = new HashMap<>();
        for (JRParameter param : params) {
            if(!param.isSystemDefined()){
                String parameterName = param.getName();
                Class<?> parameterType = param.getValueClass();
                System.out.println("Parameter Name: " + parameterName);
                System.out.println("Parameter Class: " + parameterType.getName());
                System.out.println("Is For Prompting: " + param.isForPrompting());
                System.out.println("---------------------------------");
                if (parameterType == String.class) {
                    defaultParameters.put(parameterName, ""); // Default for Strings
                } else if (parameterType == Integer.class) {
                    defaultParameters.put(parameterName, 0); // Default for Integers
                } else if (parameterType == BigDecimal.class) {
                    defaultParameters.put(parameterName, 0L);
                } else if (parameterType == Boolean.class) {
                    defaultParameters.put(parameterName, false); // Default for Booleans
                } else if (parameterType == Date.class) {
                    defaultParameters.put(parameterName, new Date()); // Default for Dates
                }
            }
        }
    }    

    /**
     * Builds with showDialog false, so no params are copied into the map. It then fills and
     * exports the report, and saves it under C:/FileADC with the message turned into a file name.
     * Any exception from filling, exporting or saving is caught and shown as "Barcode Export
     * Failed".
     */
    public final void exportBarcodePdf(HashMap barcodeContent, String message) {
        JasperReport report=null;
        HashMap comp= buildBarcodeReport(barcodeContent,false);
        if(comp!=null ){
            if(comp.get("report")!=null)
                report=(JasperReport)comp.get("report");
        }
        try {
            JasperPrint jasperPrint;
            Map<String, Object> jasperParameters = null;
            jasperPrint = JasperFillManager.fillReport(report, jasperParameters, new EmptyJRDataSource(this));
            byte[] pdfBytes = JasperExportManager.exportReportToPdf(jasperPrint);

            if (pdfBytes.length > 0) {
                // Save report
                File tempFile = new File("C:/FileADC");
                if (!tempFile.exists()) {
                    // mkdirs also creates any missing parent folders of the export directory.
                    tempFile.mkdirs();
                }
                String fileLocation=tempFile.getAbsolutePath();
                JRSaver.saveObject(report, fileLocation + "\\" + com.as.common.utils.StringUtils.toFileName(message) + ".rep");
                System.out.println("Barcode compiled and saved successfully.");
                DialogUtils.showInfo(null, "Barcode Exported successfully to C:/FileADC");
            }
        } catch (Exception e) {
            DialogUtils.showInfo(null, "Error Occured : Barcode Export Failed.");
            e.printStackTrace();
        }
    }
}
