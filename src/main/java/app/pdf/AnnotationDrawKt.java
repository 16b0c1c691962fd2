/*
 * Draws in-app annotations onto a PDF page with PDFBox. drawAnnotation picks a draw method by the
 * annotation's runtime type. Each method opens its own appending content stream on the page,
 * writes to it and closes it before returning. Highlights, lines, shapes and text boxes become PDF
 * paths and text. Stamps and sticky notes are first painted onto an Android Bitmap, then embedded
 * as a lossless image and recycled. Coordinates are PDF user space, where y grows upward.
 */
package app.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class AnnotationDrawKt {

    /**
     * Returns true once the matching method finishes, and also when the annotation matches none of
     * the seven types and nothing is drawn. Any Exception becomes false, including checked ones
     * rethrown through sneakyThrow. Errors such as OutOfMemoryError are not caught and propagate.
     */
    public static final boolean drawAnnotation(AnnotationDrawKt drawer, PDDocument document, PDPage page,
            Annotation annotation) {
        try {
            if (annotation instanceof HighlightAnnotation) {
                drawHighlight(document, page, (HighlightAnnotation) annotation);
            } else if (annotation instanceof Underline) {
                drawUnderline(document, page, (Underline) annotation);
            } else if (annotation instanceof Strikethrough) {
                drawStrikethrough(document, page, (Strikethrough) annotation);
            } else if (annotation instanceof StickyNote) {
                drawStickyNote(document, page, (StickyNote) annotation);
            } else if (annotation instanceof TextBox) {
                drawTextBox(document, page, (TextBox) annotation);
            } else if (annotation instanceof ShapeAnnotation) {
                drawShape(document, page, (ShapeAnnotation) annotation);
            } else if (annotation instanceof Stamp) {
                drawStamp(document, page, (Stamp) annotation);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void drawHighlight(PDDocument document, PDPage page, HighlightAnnotation highlightAnnotation) {
        try {
            // Each draw method opens its stream in APPEND mode with compression and resetContext
            // on. PDFBox then wraps the page's earlier content in save/restore, so the graphics
            // state left by that content does not affect this drawing.
            PDPageContentStream contentStream = new PDPageContentStream(document, page,
                    PDPageContentStream.AppendMode.APPEND, true, true);
            try {
                PDExtendedGraphicsState graphicsState = new PDExtendedGraphicsState();
                int color = highlightAnnotation.color;
                // The 0.4 alpha applies to fills only, so content under the rectangle stays
                // visible.
                graphicsState.setNonStrokingAlphaConstant(0.4f);
                contentStream.setGraphicsStateParameters(graphicsState);
                // Color.red, green and blue take 0–255 channels from the packed ARGB int, which is
                // what the int overload expects. The color's own alpha byte is dropped, so
                // 0x80FFFF00 fills plain yellow at 0.4 alpha.
                contentStream.setNonStrokingColor(Color.red(color), Color.green(color), Color.blue(color));
                Bounds bounds = highlightAnnotation.bounds;
                contentStream.addRect(bounds.x, bounds.y, bounds.width, bounds.height);
                contentStream.fill();
            } finally {
                contentStream.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void drawShape(PDDocument document, PDPage page, ShapeAnnotation shape) {
        try {
            PDPageContentStream contentStream = new PDPageContentStream(document, page,
                    PDPageContentStream.AppendMode.APPEND, true, true);
            try {
                Bounds bounds = shape.bounds;
                int color = shape.color;
                contentStream.setStrokingColor(Color.red(color), Color.green(color), Color.blue(color));
                contentStream.setLineWidth(2.0f);
                // Branches on the position of the shapeType constant in its enum, so reordering
                // those constants changes which shape is drawn. An ordinal above 3 sets color and
                // width but draws nothing.
                int ordinal = shape.shapeType.ordinal();
                float height = bounds.height;
                float width = bounds.width;
                float y = bounds.y;
                float x = bounds.x;
                if (ordinal == 0) {
                    // Rectangle
                    contentStream.addRect(x, y, width, height);
                    contentStream.stroke();
                } else if (ordinal == 1) {
                    // Ellipse built from four Bezier curves
                    float radiusX = width / 2;
                    float centerX = radiusX + x;
                    float radiusY = height / 2;
                    float centerY = radiusY + y;
                    float left = centerX - radiusX;
                    contentStream.moveTo(left, centerY);
                    // 0.5522848 is the usual factor for approximating a quarter ellipse with a
                    // cubic Bezier curve: each control point sits that fraction of the radius from
                    // an axis point, along the tangent. Example: bounds (0,0,100,50) give center
                    // (50,25), radii 50 and 25, and offsets of about 27.6 and 13.8.
                    float offsetY = radiusY * 0.5522848F;
                    float upperControlY = centerY + offsetY;
                    float offsetX = 0.5522848F * radiusX;
                    float leftControlX = centerX - offsetX;
                    float top = centerY + radiusY;
                    // The four curves run left, top, right, bottom and back to left, so the path
                    // closes at its start before it is stroked.
                    contentStream.curveTo(left, upperControlY, leftControlX, top, centerX, top);
                    float rightControlX = centerX + offsetX;
                    float right = centerX + radiusX;
                    contentStream.curveTo(rightControlX, top, right, upperControlY, right, centerY);
                    float lowerControlY = centerY - offsetY;
                    float bottom = centerY - radiusY;
                    contentStream.curveTo(right, lowerControlY, rightControlX, bottom, centerX, bottom);
                    contentStream.curveTo(leftControlX, bottom, left, lowerControlY, left, centerY);
                    contentStream.stroke();
                } else if (ordinal == 2) {
                    // Arrow: a line with two 10-unit heads at 150 degrees
                    float endX = width + x;
                    float endY = height + y;
                    contentStream.moveTo(x, y);
                    contentStream.lineTo(endX, endY);
                    contentStream.stroke();
                    // atan2 gives the shaft direction from start to end. Adding or subtracting 150
                    // degrees points each head back toward the start, 30 degrees off the shaft.
                    // Example: start (0,0) and end (10,0) give angle 0 and head tips near (1.34,
                    // 5) and (1.34, -5).
                    double angle = Math.atan2(endY - y, endX - x);
                    double leftAngle = Math.toRadians(150.0) + angle;
                    double rightAngle = angle - Math.toRadians(150.0);
                    contentStream.moveTo(endX, endY);
                    contentStream.lineTo((float) Math.cos(leftAngle) * 10.0F + endX,
                            (float) Math.sin(leftAngle) * 10.0F + endY);
                    contentStream.stroke();
                    contentStream.moveTo(endX, endY);
                    contentStream.lineTo((float) Math.cos(rightAngle) * 10.0F + endX,
                            (float) Math.sin(rightAngle) * 10.0F + endY);
                    contentStream.stroke();
                } else if (ordinal == 3) {
                    // Straight line across the bounds
                    contentStream.moveTo(x, y);
                    // Draws the same shaft as the arrow, from the lower-left corner to (x+width,
                    // y+height), without heads.
                    contentStream.lineTo(x + width, y + height);
                    contentStream.stroke();
                }
            } finally {
                contentStream.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Width and height are truncated to whole pixels, so a stamp under 1 unit in either direction,
     * or one whose bitmap cannot be allocated, draws nothing and returns normally. The bitmap is
     * stretched to the float size: width 120.9 gives a 120-pixel bitmap drawn 120.9 units wide.
     */
    public static void drawStamp(PDDocument document, PDPage page, Stamp stamp) throws IOException {
        int width = (int) stamp.width;
        int height = (int) stamp.height;
        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            Bitmap created = null;
            try {
                created = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // The stamp is skipped when its bitmap cannot be allocated
            }
            if (created != null && !created.isRecycled()) {
                Canvas canvas = new Canvas(created);
                // Clears the bitmap to transparent, so only the border and label show on the page.
                canvas.drawColor(Color.TRANSPARENT);
                Paint borderPaint = new Paint();
                StampStyle stampStyle = stamp.stampType;
                borderPaint.setColor(stampStyle.color);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(4.0f);
                float widthF = width;
                float heightF = height;
                // The border's centerline is inset 4 with stroke width 4, so the line covers
                // pixels 2 to 6 and stays inside the bitmap.
                canvas.drawRoundRect(new RectF(4.0f, 4.0f, widthF - 4.0f, heightF - 4.0f), 8.0f, 8.0f, borderPaint);
                Paint textPaint = new Paint();
                textPaint.setColor(stampStyle.color);
                textPaint.setTextSize(0.5f * heightF);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setFakeBoldText(true);
                textPaint.setAntiAlias(true);
                // The text size is half the height, and a baseline of size/3 + height/2 roughly
                // centers the letters vertically. Example: 200×60 gives size 30, baseline 40,
                // centered at x 100. The label is not scaled to the width, so a long label is cut
                // off at the bitmap's sides.
                float baseline = textPaint.getTextSize() / 3.0f + heightF / 2.0f;
                canvas.drawText(stampStyle.label, widthF / 2.0f, baseline, textPaint);
                bitmap = created;
            }
        }
        if (bitmap != null) {
            // LosslessFactory keeps the alpha channel, so the transparent background lets the page
            // show through.
            PDImageXObject image = LosslessFactory.createFromImage(document, bitmap);
            PDPageContentStream contentStream = new PDPageContentStream(document, page,
                    PDPageContentStream.AppendMode.APPEND, true, true);
            try {
                contentStream.drawImage(image, stamp.x, stamp.y, stamp.width, stamp.height);
            } finally {
                // The stream is closed and the bitmap recycled even when drawImage throws.
                contentStream.close();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Uses the same truncation and skip rules as drawStamp.
     */
    public static void drawStickyNote(PDDocument document, PDPage page, StickyNote stickyNote) throws IOException {
        int width = (int) stickyNote.width;
        int height = (int) stickyNote.height;
        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            Bitmap created = null;
            try {
                created = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // The note is skipped when its bitmap cannot be allocated
            }
            if (created != null && !created.isRecycled()) {
                Canvas canvas = new Canvas(created);
                Paint backgroundPaint = new Paint();
                backgroundPaint.setColor(stickyNote.color);
                backgroundPaint.setStyle(Paint.Style.FILL);
                // The opaque fill comes first. The 2-pixel border's centerline is inset 1 pixel so
                // the whole stroke stays inside the bitmap.
                canvas.drawRect(0.0f, 0.0f, width, height, backgroundPaint);
                Paint borderPaint = new Paint();
                borderPaint.setColor(Color.DKGRAY);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(2.0f);
                canvas.drawRect(1.0f, 1.0f, width - 1, height - 1, borderPaint);
                Paint textPaint = new Paint();
                textPaint.setColor(Color.BLACK);
                textPaint.setTextSize(12.0f);
                textPaint.setAntiAlias(true);
                // Wrap words into lines that fit inside an 8-unit padding
                List words = StringsKt.split(stickyNote.text, new String[]{" "}, false, 0);
                ArrayList lines = new ArrayList();
                StringBuilder line = new StringBuilder();
                Iterator wordIterator = words.iterator();
                while (wordIterator.hasNext()) {
                    String word = (String) wordIterator.next();
                    // Wraps greedily: a word joins the line while the joined text fits within
                    // width - 16, which leaves 8 units of padding each side. A word too wide even
                    // on its own gets a line to itself, unbroken, and may be cut off at the right
                    // edge.
                    String candidate = line.length() == 0 ? word : line + " " + word;
                    if (textPaint.measureText(candidate) > width - 16.0f) {
                        if (line.length() > 0) {
                            lines.add(line.toString());
                            line = new StringBuilder(word);
                        } else {
                            lines.add(word);
                            line = new StringBuilder();
                        }
                    } else {
                        line = new StringBuilder(candidate);
                    }
                }
                if (line.length() > 0) {
                    lines.add(line.toString());
                }
                // The first baseline is 8 + 12 = 20 and each later line is 16 lower. Drawing stops
                // once the baseline passes height - 8, and the remaining lines are dropped.
                // Example: height 60 draws baselines 20, 36 and 52.
                float baseline = 8.0f + textPaint.getTextSize();
                Iterator lineIterator = lines.iterator();
                while (lineIterator.hasNext()) {
                    String text = (String) lineIterator.next();
                    if (baseline > height - 8.0f) {
                        break;
                    }
                    canvas.drawText(text, 8.0f, baseline, textPaint);
                    baseline += textPaint.getTextSize() + 4;
                }
                bitmap = created;
            }
        }
        if (bitmap != null) {
            PDImageXObject image = LosslessFactory.createFromImage(document, bitmap);
            PDPageContentStream contentStream = new PDPageContentStream(document, page,
                    PDPageContentStream.AppendMode.APPEND, true, true);
            try {
                contentStream.drawImage(image, stickyNote.x, stickyNote.y, stickyNote.width, stickyNote.height);
            } finally {
                contentStream.close();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Draws one 2-unit line between the given points. Checked exceptions leave as a declared
     * IOException, which drawAnnotation also turns into false.
     */
    public static void drawStrikethrough(PDDocument document, PDPage page, Strikethrough strikethrough) throws IOException {
        PDPageContentStream contentStream = new PDPageContentStream(document, page,
                PDPageContentStream.AppendMode.APPEND, true, true);
        try {
            int color = strikethrough.color;
            contentStream.setStrokingColor(Color.red(color), Color.green(color), Color.blue(color));
            contentStream.setLineWidth(2.0f);
            contentStream.moveTo(strikethrough.startX, strikethrough.startY);
            contentStream.lineTo(strikethrough.endX, strikethrough.endY);
            contentStream.stroke();
        } finally {
            contentStream.close();
        }
    }

    /**
     * Strokes a 1-unit border around rect, then writes the text in black 12-point Helvetica as one
     * line. The text is not wrapped or clipped to the box.
     */
    public static void drawTextBox(PDDocument document, PDPage page, TextBox textBox) {
        try {
            PDPageContentStream contentStream = new PDPageContentStream(document, page,
                    PDPageContentStream.AppendMode.APPEND, true, true);
            try {
                Bounds bounds = textBox.rect;
                float height = bounds.height;
                float y = bounds.y;
                float x = bounds.x;
                Integer borderColor = textBox.borderColor;
                // borderColor is a boxed Integer and is unboxed here, so a null value throws
                // before anything is written.
                contentStream.setStrokingColor(Color.red(borderColor.intValue()), Color.green(borderColor.intValue()), Color.blue(borderColor.intValue()));
                contentStream.setLineWidth(1.0f);
                contentStream.addRect(x, y, bounds.width, height);
                contentStream.stroke();
                PDType1Font font = PDType1Font.HELVETICA;
                contentStream.setNonStrokingColor(Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK));
                contentStream.setFont(font, 12.0f);
                contentStream.beginText();
                float padding = 4;
                // Text space grows upward, so the first baseline sits below the top edge by font
                // size plus padding. Example: y 100 and height 50 give 100 + 50 - 12 - 4 = 134.
                contentStream.newLineAtOffset(x + padding, y + height - 12.0f - padding);
                // showText throws if Helvetica's encoding lacks a character in the text. That
                // exception leaves through sneakyThrow, and drawAnnotation returns false.
                contentStream.showText(textBox.text);
                contentStream.endText();
            } finally {
                contentStream.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works like drawStrikethrough and differs only in the annotation type it reads.
     */
    public static void drawUnderline(PDDocument document, PDPage page, Underline underline) throws IOException {
        PDPageContentStream contentStream = new PDPageContentStream(document, page,
                PDPageContentStream.AppendMode.APPEND, true, true);
        try {
            int color = underline.color;
            contentStream.setStrokingColor(Color.red(color), Color.green(color), Color.blue(color));
            contentStream.setLineWidth(2.0f);
            contentStream.moveTo(underline.startX, underline.startY);
            contentStream.lineTo(underline.endX, underline.endY);
            contentStream.stroke();
        } finally {
            contentStream.close();
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
